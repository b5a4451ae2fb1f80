package fm.castbox.radio.music.player.ui;

import fm.castbox.radio.music.RadioBoxApplication;

import rx.functions.Action1;

final class TimeUpdateAction implements Action1 {
  private final RadioPlayerActivity activity;

  private TimeUpdateAction(RadioPlayerActivity activity) {
    this.activity = activity;
  }

  public static Action1 of(RadioPlayerActivity activity) {
    return new TimeUpdateAction(activity);
  }

  @Override
  public void call(Object value) {
    // The value is ignored: each one toggles play/pause, as the click chain's subscriber in
    // RadioPlayerActivity.onCreate does.
    RadioBoxApplication.getPlayerManager().invokePausePlay();
  }
}
