// Stand-in for Google Mobile Ads (not served here): a content native ad.
package com.google.android.gms.ads.formats;

import android.os.Bundle;

import java.util.List;

public abstract class NativeContentAd extends NativeAd {

    public abstract CharSequence getHeadline();

    public abstract List<NativeAd.Image> getImages();

    public abstract CharSequence getBody();

    public abstract NativeAd.Image getLogo();

    public abstract CharSequence getCallToAction();

    public abstract CharSequence getAdvertiser();

    public abstract Bundle getExtras();

    public abstract void destroy();

    /**
     * The stub AdLoader never calls this, so no content ad arrives.
     */
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
