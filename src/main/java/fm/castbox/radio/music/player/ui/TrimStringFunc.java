/*
 * Rx Func1 that returns each value, cast to String, with leading and trailing whitespace removed;
 * a null value throws NullPointerException. One stateless instance is shared.
 */
package fm.castbox.radio.music.player.ui;

import rx.functions.Func1;

final class TrimStringFunc implements Func1 {
  private static final TrimStringFunc instance = new TrimStringFunc();

  private TrimStringFunc() {
  }

  public static Func1 get() {
    return instance;
  }

  @Override
  public Object call(Object value) {
    return ((String) value).trim();
  }
}
