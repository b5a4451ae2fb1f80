/*
 * Final action of SplashAdManager's refresh pipeline: each value is cast to Long and passed, with
 * the stored RemoteConfigManager, to refreshMediationAds, which reloads the ad config and switches
 * loading on or off. A value of -2 comes from forceRefresh, while interval ticks are 0 or more.
 */
package fm.castbox.radio.music.ui.splash;

import rx.functions.Action1;

import fm.castbox.radio.music.data.firebase.RemoteConfigManager;

final class RefreshAction implements Action1 {
    private final SplashAdManager manager;
    private final RemoteConfigManager remoteConfig;

    private RefreshAction(SplashAdManager manager, RemoteConfigManager remoteConfig) {
        this.manager = manager;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void call(Object o) {
        manager.refreshMediationAds(remoteConfig, (Long) o);
    }

    public static Action1 create(SplashAdManager manager, RemoteConfigManager remoteConfig) {
        return new RefreshAction(manager, remoteConfig);
    }
}
