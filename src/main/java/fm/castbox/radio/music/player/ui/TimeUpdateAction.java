package fm.castbox.radio.music.player.ui;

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
    // Each emitted value must be a Long; any other type throws ClassCastException here.
    activity.onTimerTick((Long) value);
  }
}
