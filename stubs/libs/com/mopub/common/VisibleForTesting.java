// Stand-in for MoPub SDK (not served here): marker annotation for members opened up for tests.
package com.mopub.common;

public @interface VisibleForTesting {
}
