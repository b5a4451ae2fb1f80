// Stand-in for Google Mobile Ads (not served here): the view a native ad is shown in, a plain
// FrameLayout.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad SDK tracks the ad here, so there is nothing to attach. */
    public void setNativeAd(NativeAd ad) {
    }
}
