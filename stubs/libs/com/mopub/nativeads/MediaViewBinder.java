// Stand-in for MoPub SDK (not served here): the view ids of a native video ad layout.
package com.mopub.nativeads;

public class MediaViewBinder {

    public static final class Builder {
        public MediaViewBinder build() {
            return new MediaViewBinder();
        }
    }
}
