/*
 * Delayed task that MainActivity.scheduleCloseDrawer posts 50 ms ahead; running it closes the
 * start-side drawer.
 */
package fm.castbox.radio.music.ui.main;

final class CloseDrawerRunnable implements Runnable {
  private final MainActivity activity;

  private CloseDrawerRunnable(MainActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(MainActivity activity) {
    return new CloseDrawerRunnable(activity);
  }

  @Override
  public void run() {
    activity.closeDrawer();
  }
}
