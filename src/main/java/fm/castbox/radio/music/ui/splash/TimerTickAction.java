/*
 * Tick callback for SplashActivity's one-second interval: each index is cast to Long and passed to
 * onTimerTick, which drives the countdown and ad loading.
 */
package fm.castbox.radio.music.ui.splash;

import rx.functions.Action1;

final class TimerTickAction implements Action1 {
    private final SplashActivity activity;

    private TimerTickAction(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        activity.onTimerTick((Long) o);
    }

    public static Action1 create(SplashActivity activity) {
        return new TimerTickAction(activity);
    }
}
