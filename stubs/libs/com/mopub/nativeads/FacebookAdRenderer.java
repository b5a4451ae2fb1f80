// Stand-in for MoPub's Facebook Audience Network adapter (not served here): renders like the static
// renderer.
package com.mopub.nativeads;

public class FacebookAdRenderer extends MoPubStaticNativeAdRenderer {

    public FacebookAdRenderer(ViewBinder viewBinder) {
        super(viewBinder);
    }
}
