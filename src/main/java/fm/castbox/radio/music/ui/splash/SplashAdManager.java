/*
 * Keeps at most one preloaded native ad for the splash screen and refreshes it through a mediation
 * loader configured by a stored or remote ad config string. The constructor parses the config
 * saved in shared preferences, builds the loader with those ids and CPM values, and subscribes a
 * refresh pipeline fed by forceRefresh and a 12-hour interval. Loaded ads reach cachedAd through
 * the listener callbacks. SplashActivity takes one with getNextAd, which empties the cache so the
 * next refresh can pass. Replacing or clearing the cache destroys the old ad.
 */
package fm.castbox.radio.music.ui.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;
import javax.inject.Singleton;

import fm.castbox.eventlogger.EventLogger;
import fm.castbox.mopubads.MediationNativeLoader;
import fm.castbox.radio.music.data.firebase.RemoteConfigManager;

import rx.Subscription;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

@Singleton
public class SplashAdManager implements MediationNativeLoader.AdLoadListener {
    private RemoteConfigManager remoteConfig;

    private Subscription refreshSubscription;

    // Splash mediation ads
    private MediationNativeLoader mediationAds;
    /**
     * Holds at most one ad. Every change is a getAndSet, so each ad leaves the cache through
     * exactly one swap, either handed out or destroyed.
     */
    private AtomicReference<Object> cachedAd = new AtomicReference<>();

    private SharedPreferences prefs;

    /**
     * Used when no config string is stored; parseAdConfig overwrites these and the CPM values.
     */
    private String fanPlacementId = "YOUR_FAN_PLACEMENT_ID";
    private String admobPlacementId = "YOUR_ADMOB_AD_UNIT_ID";

    /**
     * Carries forced refresh requests, value -2, into the pipeline.
     */
    private rx.subjects.PublishSubject<Long> refreshSubject;

    private float fanCpm = 1.0f;
    private float admobCpm = 1f;
    private EventLogger eventLogger;

    @Inject
    SplashAdManager(Context context, RemoteConfigManager remoteConfigManager, EventLogger
            eventLogger) {
        this.remoteConfig = remoteConfigManager;
        this.eventLogger = eventLogger;
        // Private preferences holding the last config that parsed, under the key pref_ads.
        prefs = context.getSharedPreferences("_splash_pref", Context.MODE_PRIVATE);
        // load stored config first
        String adConfig = getStoredAdConfig();
        // mediationAds is still null here, so parsing only sets the fields that the loader built
        // next reads.
        parseAdConfig(adConfig);

        refreshSubject = rx.subjects.PublishSubject.create();


        mediationAds = new MediationNativeLoader.NativeAdConfigBuilder()
                .setAdmobPlacement(admobPlacementId, admobCpm)
                .setFanPlacement(fanPlacementId, fanCpm)
                .addExtra("adChoicesPlacement", String.valueOf
                        (0))
                .setListener(this)
                .build(context);

        // Forced requests and 12-hour ticks, which first clear the cache, pass only while the
        // cache is empty. throttleFirst lets at most one through per 10 seconds, and
        // refreshMediationAds then runs on the main thread.
        refreshSubscription = refreshSubject.mergeWith(Observable.interval(12, TimeUnit.HOURS)
                .doOnNext(RefreshTickAction.create(this)))
                .filter(CacheEmptyCheck.create(this))
                .throttleFirst(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RefreshAction.create(this, remoteConfigManager), IgnoreRefreshErrorAction.getInstance());

    }

    /**
     * Destroys the cached ad so this tick passes the empty-cache filter, giving a reload every 12
     * hours.
     */
    void onRefreshTick(Long aLong) {
        setCachedAd(null);
    }

    Boolean isCacheEmpty(Long aLong) {
        return cachedAd.get() == null;
    }

    void refreshMediationAds(RemoteConfigManager remoteConfig, Long aLong) {
        timber.log.Timber.d("Mediation: caching native ads, value=%d.", aLong);
        // Only interval ticks, 0 and up, log an expired cache; a forced refresh emits -2 and skips
        // the event.
        if (aLong >= 0) {
            EventLogger.getInstance().logEvent("ads", "cache", "expired");
        }
        // Remote config may change ids and CPMs before each load. A string that fails to parse is
        // not saved.
        updateAds(remoteConfig.getString("splash_mediation_ads"));
        // Loading is switched on or off at each refresh, so remote changes take effect at the next
        // one.
        mediationAds.setEnabled(isAdEnabled());
    }

    boolean isAdEnabled() {
        // Ads are on only when ad_disabled is false and the time since install is strictly greater
        // than ad_free_duration. Equal values keep ads off.
        boolean isAdEnabled = !remoteConfig.getBoolean("ad_disabled");
        long adFreeDuration = remoteConfig.getLong("ad_free_duration");
        long start = eventLogger.getTimeSinceInstall();
        isAdEnabled = isAdEnabled && (start > adFreeDuration);

        timber.log.Timber.d("MoPubNative: ad enabled is %b", isAdEnabled);
        return isAdEnabled;
    }

    private String getStoredAdConfig() {
        // The default rebuilds the current fields, for example
        // fan.id=<id>,fan.cpm=1.0,admob.id=<id>,admob.cpm=1.0. Float concatenation writes 1.0.
        return prefs.getString("pref_ads", "fan.id=" + fanPlacementId + "," + "fan.cpm=" + fanCpm + "," + "admob.id=" + admobPlacementId + "," + "admob.cpm=" + admobCpm);
    }

    private void logAdIds() {
        timber.log.Timber.d("fan: id=%s, cpm=%f", fanPlacementId, fanCpm);
        timber.log.Timber.d("admob: id=%s, cpm=%f", admobPlacementId, admobCpm);
    }

    private void saveAdConfig(String adConfig) {
        if (prefs != null) {
            prefs.edit().putString("pref_ads", adConfig).apply();
        }
    }

    public void updateAds(String adConfig) {
        timber.log.Timber.d("Mediation: update ads %s", adConfig);
        // Only a string that parsed without an exception is persisted, so a broken remote value
        // never replaces the stored one.
        if (parseAdConfig(adConfig)) {
            // persist the config for next app launch.
            saveAdConfig(adConfig);
        }
    }

    private boolean parseAdConfig(String adConfig) {
        // The format is comma-separated key=value pairs with the keys fan.id, fan.cpm, admob.id
        // and admob.cpm. Unknown keys are ignored, and a later duplicate wins.
        if (!TextUtils.isEmpty(adConfig)) {
            try {
                String[] adStrArray = adConfig.split(",");
                for (String adString : adStrArray) {
                    // An entry without = throws on entry[1], and a non-numeric CPM throws in
                    // Float.valueOf. Both are caught below and return false, but fields set by
                    // earlier entries keep their new values.
                    String[] entry = adString.split("=");
                    if (entry[0].compareTo("fan.cpm") == 0) {
                        fanCpm = Float.valueOf(entry[1]);
                    } else if (entry[0].compareTo("fan.id") == 0) {
                        fanPlacementId = entry[1];
                    } else if (entry[0].compareTo("admob.cpm") == 0) {
                        admobCpm = Float.valueOf(entry[1]);
                    } else if (entry[0].compareTo("admob.id") == 0) {
                        admobPlacementId = entry[1];
                    }
                }
                logAdIds();
                // Null during the constructor's parse, since the loader is built afterwards.
                if (mediationAds != null) {
                    mediationAds.setAdmobRate(admobPlacementId, admobCpm);
                    mediationAds.setFanRate(fanPlacementId, fanCpm);
                }
                return true;
            } catch (Exception e) {
                timber.log.Timber.w(e.toString());
            }
        }
        return false;
    }

    public void forceRefresh() {
        try {
            // Emits onto the subject that the constructor's pipeline already subscribes to; -2
            // marks the request as forced.
            refreshSubject.onNext(-2L);
        } catch (Throwable ignored) {
        }
    }

    Object getNextAd() {
        Object adObject = null;
        try {
            // Taking the ad empties the cache, so the caller owns the ad and must destroy it, and
            // the next refresh may load another.
            adObject = cachedAd.getAndSet(null);
        } catch (Throwable throwable) {
            timber.log.Timber.d("MoPubNative: error to get next ad, %s", throwable.getMessage());
        }
        return adObject;
    }

    public void setCachedAd(Object adObject) {
        // The previous value, if any, is passed to destroyAd, including when null is set to clear
        // the cache.
        Object oldObject = cachedAd.getAndSet(adObject);
        MediationNativeLoader.destroyAd(oldObject);
    }

    /**
     * Each successful load replaces the cached ad and destroys the one before it.
     */
    @Override
    public void onFanAdLoaded(com.facebook.ads.NativeAd ad) {
        setCachedAd(ad);
    }

    @Override
    public void onContentAdLoaded(com.google.android.gms.ads.formats.NativeContentAd ad) {
        setCachedAd(ad);
    }

    @Override
    public void onAppInstallAdLoaded(com.google.android.gms.ads.formats.NativeAppInstallAd ad) {
        setCachedAd(ad);
    }

    @Override
    public void onLoadFailed(MediationNativeLoader.LoadResult errorCode) {
        timber.log.Timber.d("Mediation: ad loaded error %s", errorCode);
    }

    @Override
    public void onClicked() {
        eventLogger.logEvent("splash_ads_clicked", "splash", "clicked");
    }

    /**
     * The three render methods forward the layout and view ids to the loader, which fills the
     * container with the ad.
     */
    public void renderGoogleContentAd(ViewGroup container, com.google.android.gms.ads.formats.NativeContentAd contentAd, int layoutId, int
            imageId, int titleId, int textId, int ctaId, int desId) {

        mediationAds.renderContentAd(container, contentAd, layoutId, imageId,
                titleId, textId, ctaId, desId);
    }

    public void renderGoogleInstallAd(ViewGroup container, com.google.android.gms.ads.formats.NativeAppInstallAd appInstallAd, int
            layoutId, int imageId, int titleId, int textId, int ctaId, int desId, int
            ratingBarId) {

        mediationAds.renderAppInstallAd(container, appInstallAd, layoutId, imageId,
                titleId, textId, ctaId, desId, ratingBarId);
    }

    public void renderFacebookAd(ViewGroup container, com.facebook.ads.NativeAd ad, int layoutId, int
            imageId, int adChoicesId, int titleId, int textId, int ctaId, int desId) {

        mediationAds.renderFacebookAd(container, ad, layoutId, imageId, adChoicesId,
                titleId, textId, ctaId, desId);
    }
}
