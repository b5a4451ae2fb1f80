package com.mopub.nativeads;

/**
 * Told about each ad the CB and Google renderers have rendered, with its views and the ad.
 */
public interface CBStaticNativeAdRenderListener {
    void onAdRendered(CBStaticNativeViewHolder viewHolder, CBStaticNativeAdHolder adHolder);
}
