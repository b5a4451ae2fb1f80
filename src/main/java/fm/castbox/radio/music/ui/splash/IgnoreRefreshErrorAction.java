/*
 * Shared no-op error handler for SplashAdManager's refresh subscription: one instance is reused,
 * and an error just terminates that stream.
 */
package fm.castbox.radio.music.ui.splash;

import rx.functions.Action1;

final class IgnoreRefreshErrorAction implements Action1 {
    private static final IgnoreRefreshErrorAction instance = new IgnoreRefreshErrorAction();

    private IgnoreRefreshErrorAction() {
    }

    @Override
    public void call(Object throwable) {
        // Errors of the refresh stream are ignored.
    }

    public static Action1 getInstance() {
        return instance;
    }
}
