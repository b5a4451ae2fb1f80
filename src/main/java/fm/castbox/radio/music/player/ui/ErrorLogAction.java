package fm.castbox.radio.music.player.ui;

import rx.functions.Action1;

final class ErrorLogAction implements Action1 {
  private static final ErrorLogAction instance = new ErrorLogAction();

  private ErrorLogAction() {
  }

  public static Action1 get() {
    return instance;
  }

  @Override
  public void call(Object error) {
    // Errors are ignored, as by the click chain's own handler in RadioPlayerActivity.onCreate. One
    // shared instance is used because it holds no state.
  }
}
