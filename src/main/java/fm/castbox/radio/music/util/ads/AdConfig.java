/*
 * Keeps the ad settings in static fields shared by the whole process, so every AdConfig instance
 * and every static caller sees the same values. Setters overwrite these values and getters read
 * them back, with no checks or synchronization.
 */
package fm.castbox.radio.music.util.ads;

import javax.inject.Inject;

import timber.log.Timber;
import fm.castbox.eventlogger.EventLogger;

/**
 * Holds the ad configuration values.
 */
public class AdConfig {

    private static long adRefreshDuration = 0L;

    /**
     * Stays 300 seconds until setAdFreeSecondsSinceInstallation replaces it.
     */
    private static long adFreeSecondsSinceInstallation = 300L;

    public static final String AD_REFRESH_DURATION_KEY = "ad_refresh_duration";

    public static final String AD_FREE_DURATION_KEY = "ad_free_duration";

    @Inject
    public AdConfig() {

    }

    public static long getAdRefreshDuration() {
        return adRefreshDuration;
    }

    public static void setAdRefreshDuration(long duration) {
        adRefreshDuration = duration;
    }

    public static long getAdFreeSecondsSinceInstallation() {
        return adFreeSecondsSinceInstallation;
    }

    public static void setAdFreeSecondsSinceInstallation(long adFreeSecondsSinceInstallation) {
        AdConfig.adFreeSecondsSinceInstallation = adFreeSecondsSinceInstallation;
    }

    public static boolean isAdEnabled() {
        // Only logs the threshold beside the seconds reported by the event logger; the value
        // returned below uses neither of them.
        Timber.d("adEnabled: check the value %d > %d", adFreeSecondsSinceInstallation, EventLogger.getInstance().getSecondsSinceInstall());

        return true;
    }

    public static boolean useGreenCTA() {
        return true;
    }
}
