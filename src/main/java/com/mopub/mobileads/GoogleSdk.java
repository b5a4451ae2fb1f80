package com.mopub.mobileads;

import android.content.Context;
import android.text.TextUtils;

/**
 * Initializes the Google Mobile Ads SDK once for the Google native ad adapters.
 */
public class GoogleSdk {
    /**
     * Extras key that holds the Google application ID.
     */
    public static final String APP_ID_KEY = "app_id";

    /**
     * Process-wide flag. Once it is set, later calls do nothing, even with a different app ID.
     */
    private static boolean initialized = false;

    public static void initialize(Context context, String appId) {

        // An empty or null app ID skips the call without setting the flag, so a later non-empty ID
        // still initializes.
        if (!initialized && !TextUtils.isEmpty(appId)) {
            com.google.android.gms.ads.MobileAds.initialize(context, appId);
            initialized = true;
        }
    }
}
