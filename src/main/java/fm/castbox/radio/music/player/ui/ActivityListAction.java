/*
 * Rx Action1 that casts each emitted value to a raw List and hands it to
 * RadioPlayerActivity.applyLinks; a value that is not a List fails with ClassCastException.
 */
package fm.castbox.radio.music.player.ui;

import java.util.List;

import rx.functions.Action1;

final class ActivityListAction implements Action1 {
  private final RadioPlayerActivity activity;

  private ActivityListAction(RadioPlayerActivity activity) {
    this.activity = activity;
  }

  public static Action1 of(RadioPlayerActivity activity) {
    return new ActivityListAction(activity);
  }

  @Override
  public void call(Object value) {
    activity.applyLinks((List) value);
  }
}
