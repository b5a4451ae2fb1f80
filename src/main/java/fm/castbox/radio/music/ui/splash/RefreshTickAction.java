/*
 * Side effect on each 12-hour interval tick in SplashAdManager: it calls onRefreshTick, which
 * destroys and drops the cached ad so the cache-empty filter passes.
 */
package fm.castbox.radio.music.ui.splash;

import rx.functions.Action1;

final class RefreshTickAction implements Action1 {
    private final SplashAdManager manager;

    private RefreshTickAction(SplashAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object o) {
        manager.onRefreshTick((Long) o);
    }

    public static Action1 create(SplashAdManager manager) {
        return new RefreshTickAction(manager);
    }
}
