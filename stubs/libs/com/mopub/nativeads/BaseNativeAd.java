// Stand-in for MoPub SDK (not served here): base of the ads a custom event hands to MoPub.
package com.mopub.nativeads;

import android.view.View;

public abstract class BaseNativeAd {

    protected BaseNativeAd() {
    }

    public abstract void prepare(View view);

    public abstract void clear(View view);

    public abstract void destroy();

    /** No impression tracker runs in this stand-in, so there is nobody to tell. */
    protected final void notifyAdImpressed() {
    }

    /** No click tracker runs in this stand-in, so there is nobody to tell. */
    protected final void notifyAdClicked() {
    }
}
