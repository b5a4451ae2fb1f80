// Stand-in for MoPub SDK (not served here): a loaded ad with the renderer chosen for it. No ad is
// ever served here (MoPubNative answers no fill), so none is made.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class NativeAd {

    public abstract String getAdUnitId();

    public abstract View createAdView(Context context, ViewGroup parent);

    public abstract void renderAdView(View view);

    public abstract void prepare(View view);

    public abstract void destroy();
}
