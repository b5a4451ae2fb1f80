// Stand-in for MoPub SDK (not served here): a loaded ad with the renderer chosen for it.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class NativeAd {
    private final String adUnitId;
    private final BaseNativeAd baseNativeAd;
    private final MoPubAdRenderer renderer;

    NativeAd(String adUnitId, BaseNativeAd baseNativeAd, MoPubAdRenderer renderer) {
        this.adUnitId = adUnitId;
        this.baseNativeAd = baseNativeAd;
        this.renderer = renderer;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return renderer.createAdView(context, parent);
    }

    @SuppressWarnings("unchecked")
    public void renderAdView(View view) {
        renderer.renderAdView(view, baseNativeAd);
    }

    public void prepare(View view) {
        baseNativeAd.prepare(view);
    }

    public void destroy() {
        baseNativeAd.destroy();
    }
}
