package com.mopub.nativeads;

/**
 * The rendered ad handed to render listeners.
 */
public class CBStaticNativeAdHolder {
    public BaseNativeAd nativeAd;

    private CBStaticNativeAdHolder() {
    }

    public static CBStaticNativeAdHolder fromStaticNativeAd(final BaseNativeAd nativeAd) {
        final CBStaticNativeAdHolder adHolder = new CBStaticNativeAdHolder();
        adHolder.nativeAd = nativeAd;
        return adHolder;
    }
}
