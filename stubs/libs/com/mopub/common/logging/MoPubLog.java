// Stand-in for MoPub SDK (not served here): SDK logging, sent to Timber.
package com.mopub.common.logging;

import timber.log.Timber;

public final class MoPubLog {

    public static void d(String message) {
        Timber.d("%s", message);
    }

    public static void w(String message, Throwable throwable) {
        Timber.w(throwable, "%s", message);
    }
}
