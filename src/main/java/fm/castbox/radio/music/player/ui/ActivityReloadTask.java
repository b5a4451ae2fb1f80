/*
 * Runnable that calls findShareView on the activity it was built with each time it runs; of
 * returns a new instance on every call.
 */
package fm.castbox.radio.music.player.ui;

final class ActivityReloadTask implements Runnable {
  private final RadioPlayerActivity activity;

  private ActivityReloadTask(RadioPlayerActivity activity) {
    this.activity = activity;
  }

  public static Runnable of(RadioPlayerActivity activity) {
    return new ActivityReloadTask(activity);
  }

  @Override
  public void run() {
    activity.findShareView();
  }
}
