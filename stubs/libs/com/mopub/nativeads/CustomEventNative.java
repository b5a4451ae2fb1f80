// Stand-in for MoPub SDK (not served here): base of the adapters MoPub loads by class name.
package com.mopub.nativeads;

import android.content.Context;

import java.util.Map;

public abstract class CustomEventNative {

    protected abstract void loadNativeAd(Context context,
                                         CustomEventNativeListener customEventNativeListener,
                                         Map<String, Object> localExtras,
                                         Map<String, String> serverExtras);

    public interface CustomEventNativeListener {
        void onNativeAdLoaded(BaseNativeAd nativeAd);

        void onNativeAdFailed(NativeErrorCode errorCode);
    }
}
