package com.mopub.nativeads;

import com.mopub.mobileads.MoPubView;

/**
 * The "video" slot of the native request, which shows a MoPub banner in the ad's media view.
 */
public class VideoNative {

    public abstract static class VideoNativeAd extends BaseNativeAd {
        /**
         * Shows the ad in mediaView and runs onShown once it is there.
         */
        public abstract void updateMediaView(MoPubView mediaView, Runnable onShown);
    }
}
