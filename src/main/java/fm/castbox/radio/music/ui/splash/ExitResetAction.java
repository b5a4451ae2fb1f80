/*
 * Timer callback for the back-press window: when the 300 ms timer from
 * SplashActivity.onBackPressed fires, it clears the exit-pending flag through resetExitPending.
 */
package fm.castbox.radio.music.ui.splash;

import rx.functions.Action1;

final class ExitResetAction implements Action1 {
    private final SplashActivity activity;

    private ExitResetAction(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        activity.resetExitPending((Long) o);
    }

    public static Action1 create(SplashActivity activity) {
        return new ExitResetAction(activity);
    }
}
