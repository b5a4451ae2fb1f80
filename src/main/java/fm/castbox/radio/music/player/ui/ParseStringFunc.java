package fm.castbox.radio.music.player.ui;

import rx.functions.Func1;

final class ParseStringFunc implements Func1 {
  private static final ParseStringFunc instance = new ParseStringFunc();

  private ParseStringFunc() {
  }

  public static Func1 get() {
    return instance;
  }

  @Override
  public Object call(Object value) {
    // Each value must be a String. The single shared instance is stateless and reused.
    return RadioPlayerActivity.parseString((String) value);
  }
}
