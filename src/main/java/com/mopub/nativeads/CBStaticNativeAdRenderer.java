/*
 * Extends the static native renderer so that, after the normal render, an optional listener
 * receives the view's cached holder and the ad converted to CBStatic types. Listener failures
 * never reach the caller.
 */
package com.mopub.nativeads;

import android.view.View;

public class CBStaticNativeAdRenderer extends MoPubStaticNativeAdRenderer {
    private CBStaticNativeAdRenderListener renderListener;

    public CBStaticNativeAdRenderer(final ViewBinder viewBinder) {
        this(viewBinder, null);
    }

    public CBStaticNativeAdRenderer(final ViewBinder viewBinder,
                                    final CBStaticNativeAdRenderListener renderListener) {
        super(viewBinder);
        this.renderListener = renderListener;
    }

    @Override
    public void renderAdView(final View view, final StaticNativeAd staticNativeAd) {
        super.renderAdView(view, staticNativeAd);

        if (renderListener != null) {
            // The holder is looked up only after super.renderAdView has run. If no holder is
            // stored for this view, the listener is skipped.
            final StaticNativeViewHolder viewHolder = mViewHolderMap.get(view);
            if (viewHolder != null) {
                try {
                    renderListener.onAdRendered(
                            CBStaticNativeViewHolder.fromViewHolder(viewHolder),
                            CBStaticNativeAdHolder.fromStaticNativeAd(staticNativeAd)
                    );
                } catch (final Exception e) {
                }
            }
        }
    }
}
