package fm.castbox.radio.music.ui.main;

/**
 * Runs the cast icon check that CastIconListener posts 500 ms after a state other than
 * NO_DEVICES_AVAILABLE.
 */
final class CastIconRunnable implements Runnable {
  private final MainActivity.CastIconListener listener;

  private CastIconRunnable(MainActivity.CastIconListener listener) {
    this.listener = listener;
  }

  public static Runnable create(MainActivity.CastIconListener listener) {
    return new CastIconRunnable(listener);
  }

  @Override
  public void run() {
    listener.checkCastIcon();
  }
}
