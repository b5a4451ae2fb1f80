package com.mopub.nativeads;

/**
 * The rendered ad handed to render listeners; no listener reads from it.
 */
public class CBStaticNativeAdHolder {

    private CBStaticNativeAdHolder() {
    }

    public static CBStaticNativeAdHolder fromStaticNativeAd(final BaseNativeAd nativeAd) {
        return new CBStaticNativeAdHolder();
    }
}
