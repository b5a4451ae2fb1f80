// Stand-in for MoPub SDK (not served here): argument checks.
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

public final class Preconditions {

    public static void checkNotNull(Object object) {
        if (object == null) {
            throw new NullPointerException();
        }
    }

    /** Checks that log instead of throwing. */
    public static final class NoThrow {
        public static boolean checkNotNull(Object object, String errorMessage) {
            if (object == null) {
                MoPubLog.w(errorMessage, null);
                return false;
            }
            return true;
        }
    }
}
