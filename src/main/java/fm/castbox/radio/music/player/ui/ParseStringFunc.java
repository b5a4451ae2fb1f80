package fm.castbox.radio.music.player.ui;

import android.text.TextUtils;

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
    // Each value must be a String; true when it is not empty, as the song title filter in
    // RadioPlayerActivity.onSongTitle. The single shared instance is stateless and reused.
    return !TextUtils.isEmpty((String) value);
  }
}
