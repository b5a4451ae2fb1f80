// Stand-in for MoPub's Flurry adapter (not served here): renders like the static renderer.
package com.mopub.nativeads;

public class FlurryNativeAdRenderer extends MoPubStaticNativeAdRenderer {

    public FlurryNativeAdRenderer(ViewBinder viewBinder) {
        super(viewBinder);
    }
}
