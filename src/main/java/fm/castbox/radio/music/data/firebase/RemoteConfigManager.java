/*
 * Wraps FirebaseRemoteConfig. The constructor applies non-developer settings and defaults from an
 * XML resource, then one second later fetches remote values with a one-hour cache and activates
 * them on success. The getters read by key and fall back to 0, false or "" when the read throws,
 * for example if setup failed and the field is still null. Setup and fetch failures are sent to
 * EventLogger.
 */
package fm.castbox.radio.music.data.firebase;

import android.os.Handler;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.R;

import javax.inject.Inject;
import javax.inject.Singleton;
import timber.log.Timber;

@Singleton
public class RemoteConfigManager {

    /**
     * Remote config key names; their fallback values come from R.xml.remote_config.
     */
    public static final String KEY_AD_DISABLED = "ad_disabled";
    public static final String KEY_LOCKSCREEN_PLAYBACK_CONTROL = "lockscreen_playback_control";
    public static final String KEY_SPLASH_USE_GREEN_CTA = "splash_green_cta";
    public static final String KEY_SPLASH_MED_ADS = "splash_mediation_ads";
    public static final String KEY_SPLASH_DISPLAY_INTERVAL = "splash_display_interval";
    public static final String KEY_SPLASH_AD_LOADING_TIMEOUT = "splash_ad_loading_timeout";
    public static final String KEY_SPLASH_SCREEN_DISPLAY_TIMEOUT = "splash_screen_display_timeout";
    public static final String KEY_AD_FREE_DURATION = "ad_free_duration";
    public static final String KEY_LOCKSCREEN_AD_REFRESH_INTERVAL = "locker_ad_refresh_interval";
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private EventLogger mEventLogger;

    @Inject
    public RemoteConfigManager(EventLogger eventLogger) {
        this.mEventLogger = eventLogger;
        // If any step throws, the error is logged and construction continues, possibly with a null
        // or partly configured instance; the fetch and getters catch the resulting exceptions.
        try {
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            mFirebaseRemoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder()
                    .setDeveloperModeEnabled(false)
                    .build());
            mFirebaseRemoteConfig.setDefaults(R.xml.remote_config);
            Timber.d("RemoteConfig init succeeded.");
        } catch (Exception e) {
            mEventLogger.logError(e, "RemoteConfig init failed!");
        }

        // A Handler built without a Looper argument binds to the calling thread's Looper, so this
        // constructor must run on a thread that has one. The fetch starts 1000 ms later.
        new Handler().postDelayed(() -> {
            try {
                long cacheExpiration = 3600; // 1 hour in seconds.
                // A zero expiration bypasses the cache.
                if (mFirebaseRemoteConfig.getInfo()
                        .getConfigSettings()
                        .isDeveloperModeEnabled()) {
                    cacheExpiration = 0;
                }

                // Within the one-hour expiry, fetch returns the cached values instead of
                // contacting the server.
                mFirebaseRemoteConfig.fetch(cacheExpiration)
                        .addOnSuccessListener(result -> {
                            Timber.d("Fetch RemoteConfig successfully.");
                            // Fetched values stay inactive until this call, so getters return the
                            // defaults or earlier activated values until it runs.
                            mFirebaseRemoteConfig.activateFetched();
                        })
                        .addOnFailureListener(ex -> {
                            Timber.d("Fetch RemoteConfig failed: %s", ex.getMessage());
                            mEventLogger.logError(ex, "Fetch RemoteConfig error.");
                        });
            } catch (Exception e) {
                mEventLogger.logError(e, "RemoteConfig fetch exception!");
            }
        }, 1000);

    }

    /**
     * Any exception is swallowed and 0 is returned, which matches what a key without a default
     * also reads as.
     */
    public long getLong(String key) {
        long value = 0;
        try {
            value = mFirebaseRemoteConfig.getLong(key);
        } catch (Exception e) {
        }

        return value;
    }

    public boolean getBoolean(String key) {
        boolean value = false;

        try {
            value = mFirebaseRemoteConfig.getBoolean(key);
        } catch (Exception e) {

        }

        return value;
    }

    public String getString(String key) {
        // Falls back to the empty string when reading throws.
        String value = "";

        try {
            value = mFirebaseRemoteConfig.getString(key);
        } catch (Exception e) {

        }

        return value;
    }
}
