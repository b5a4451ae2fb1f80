/*
 * Success callback for recordPlay's stats request; it ignores the result and only writes a debug
 * log line. get always returns the same shared instance.
 */
package fm.castbox.radio.music.player.ui;

import rx.functions.Action1;

import timber.log.Timber;

final class StatsSuccessAction implements Action1 {
  private static final StatsSuccessAction instance = new StatsSuccessAction();

  private StatsSuccessAction() {
  }

  public static Action1 get() {
    return instance;
  }

  @Override
  public void call(Object result) {
    Timber.d("setStatsPlay success...");
  }
}
