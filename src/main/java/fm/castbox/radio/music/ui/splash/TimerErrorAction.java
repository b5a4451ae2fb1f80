/*
 * Error callback for SplashActivity's one-second interval: it casts the error to Throwable and
 * calls onTimerError, which closes the splash.
 */
package fm.castbox.radio.music.ui.splash;

import rx.functions.Action1;

final class TimerErrorAction implements Action1 {
    private final SplashActivity activity;

    private TimerErrorAction(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        activity.onTimerError((Throwable) o);
    }

    public static Action1 create(SplashActivity activity) {
        return new TimerErrorAction(activity);

    }
}
