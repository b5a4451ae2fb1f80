/*
 * Filter predicate for SplashAdManager's refresh stream: it casts each value to Long and lets a
 * refresh through only while no ad is cached.
 */
package fm.castbox.radio.music.ui.splash;

import rx.functions.Func1;

final class CacheEmptyCheck implements Func1 {
    private final SplashAdManager manager;

    private CacheEmptyCheck(SplashAdManager manager) {
        this.manager = manager;
    }

    @Override
    public Object call(Object o) {
        return manager.isCacheEmpty((Long) o);
    }

    public static Func1 create(SplashAdManager manager) {
        return new CacheEmptyCheck(manager);
    }
}
