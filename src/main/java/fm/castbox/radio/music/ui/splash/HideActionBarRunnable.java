/*
 * Runnable posted by SplashActivity.scheduleHide; running it calls hideActionBar, which hides the
 * action bar and then schedules the full-screen system flags.
 */
package fm.castbox.radio.music.ui.splash;

final class HideActionBarRunnable implements Runnable {
    private final SplashActivity activity;

    private HideActionBarRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideActionBar();
    }

    public static Runnable create(SplashActivity activity) {
        return new HideActionBarRunnable(activity);
    }
}
