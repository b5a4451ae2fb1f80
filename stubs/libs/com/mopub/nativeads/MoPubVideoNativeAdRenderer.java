// Stand-in for MoPub SDK (not served here): renderer for MoPub native video ads, which are never
// served here, so it supports no ad.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MoPubVideoNativeAdRenderer implements MoPubAdRenderer<BaseNativeAd> {

    public MoPubVideoNativeAdRenderer(MediaViewBinder mediaViewBinder) {
    }

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        return new FrameLayout(context);
    }

    @Override
    public void renderAdView(View view, BaseNativeAd ad) {
    }

    @Override
    public boolean supports(BaseNativeAd nativeAd) {
        return false;
    }
}
