/*
 * Runnable that calls exit on the captured RadioPlayerActivity each time it runs.
 */
package fm.castbox.radio.music.player.ui;

final class ProgressUpdateTask implements Runnable {
  private final RadioPlayerActivity activity;

  private ProgressUpdateTask(RadioPlayerActivity activity) {
    this.activity = activity;
  }

  public static Runnable of(RadioPlayerActivity activity) {
    return new ProgressUpdateTask(activity);
  }

  @Override
  public void run() {
    activity.exit();
  }
}
