/*
 * Error callback for recordPlay's stats request that does nothing, so a failed request is dropped;
 * one shared stateless instance serves every call.
 */
package fm.castbox.radio.music.player.ui;

import rx.functions.Action1;

final class StatsErrorAction implements Action1 {
  private static final StatsErrorAction instance = new StatsErrorAction();

  private StatsErrorAction() {
  }

  public static Action1 get() {
    return instance;
  }

  @Override
  public void call(Object error) {
  }
}
