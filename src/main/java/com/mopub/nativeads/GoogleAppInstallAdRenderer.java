/*
 * Renders GoogleNative.ContentNativeAd, which wraps a Google app install ad, into a layout
 * inflated from the ViewBinder. renderAdView caches one holder per view and fills text, images,
 * rating and extras. It then registers those views on the NativeAppInstallAdView inside the layout
 * and finally tells an optional listener.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.mopub.common.Preconditions;

public class GoogleAppInstallAdRenderer extends GoogleAdRenderer implements MoPubAdRenderer<GoogleNative.ContentNativeAd> {
    /**
     * Null when the one-argument constructor is used, which turns off the render callback.
     */
    private CBStaticNativeAdRenderListener renderListener;

    public GoogleAppInstallAdRenderer(@NonNull final ViewBinder viewBinder) {
        super(viewBinder);
    }

    public GoogleAppInstallAdRenderer(@NonNull final ViewBinder viewBinder,
                                      @Nullable final CBStaticNativeAdRenderListener renderListener) {
        super(viewBinder);
        this.renderListener = renderListener;
    }

    @Override
    public View createAdView(@NonNull final Context context, @Nullable final ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and the caller attaches the
        // returned view.
        return LayoutInflater.from(context).inflate(binder.layoutId, parent, false);
    }

    @Override
    public void renderAdView(@NonNull final View view, @NonNull final GoogleNative.ContentNativeAd nativeAd) {
        // Holders are keyed weakly by view, so a rebound view skips the findViewById work, and its
        // entry goes away when the view is collected.
        ViewHolder viewHolder = viewHolders.get(view);
        if (viewHolder == null) {
            viewHolder = ViewHolder.fromView(view, binder);
            viewHolders.put(view, viewHolder);
        }

        final ImageView mainImageView = viewHolder.getMainImageView();
        NativeRendererHelper.addTextView(viewHolder.getTitleView(), nativeAd.getTitle());
        NativeRendererHelper.addTextView(viewHolder.getTextView(), nativeAd.getText());
        NativeRendererHelper.addTextView(viewHolder.getCallToActionView(), nativeAd.getCallToAction());

        NativeImageHelper.loadImageView(nativeAd.getMainImageUrl(), mainImageView);
        NativeImageHelper.loadImageView(nativeAd.getIconImageUrl(), viewHolder.getIconImageView());
        // This is the fallback when the ad has no icon URL: the main image is loaded into the icon
        // view too. For example, a null icon URL shows the main image in both views.
        if ((viewHolder.getIconImageView() != null) &&
                TextUtils.isEmpty(nativeAd.getIconImageUrl())) {
            NativeImageHelper.loadImageView(nativeAd.getMainImageUrl(),
                    viewHolder.getIconImageView());
        }
        NativeRendererHelper.addPrivacyInformationIcon(viewHolder.getPrivacyInformationIconImageView(),
                nativeAd.getPrivacyInformationIconImageUrl(),
                nativeAd.getPrivacyInformationIconClickThroughUrl());

        final RatingBar ratingBar = viewHolder.getRatingBar();
        if (ratingBar != null) {
            // starRating is set only for values from 0 to 5. A rating of 4.5 shows as 4.5 stars,
            // while 7.0 arrives as null and hides the bar; INVISIBLE keeps the bar's layout space.
            if (nativeAd.getStarRating() != null) {
                ratingBar.setRating(nativeAd.getStarRating().floatValue());
                ratingBar.setVisibility(View.VISIBLE);
            } else {
                ratingBar.setVisibility(View.INVISIBLE);
            }
        }
        NativeRendererHelper.updateExtras(viewHolder.getMainView(), binder.extras, nativeAd.getExtras());
        // The layout must contain a NativeAppInstallAdView at or below view. The search is
        // depth-first and takes the first match.
        final NativeAppInstallAdView nativeGoogleAdView = (NativeAppInstallAdView) nativeAd.findNativeAdView(view);
        nativeGoogleAdView.setHeadlineView(viewHolder.getTitleView());
        nativeGoogleAdView.setImageView(viewHolder.getMainImageView());
        nativeGoogleAdView.setBodyView(viewHolder.getTextView());
        nativeGoogleAdView.setCallToActionView(viewHolder.getCallToActionView());
        nativeGoogleAdView.setIconView(viewHolder.getIconImageView());
        nativeGoogleAdView.setStarRatingView(viewHolder.getRatingBar());
        // The social context view is registered as the store view, which matches where
        // ContentNativeAd stores the store name.
        nativeGoogleAdView.setStoreView(viewHolder.getSocialContext());
        if (viewHolder.getMainView() != null) {
            viewHolder.getMainView().setVisibility(View.VISIBLE);
        }

        if (renderListener != null) {
            // Pass the ViewHolder and Native Ad to the render listener, ignoring any failure.
            try {
                renderListener.onAdRendered(
                        CBStaticNativeViewHolder.fromViewHolder(viewHolder),
                        CBStaticNativeAdHolder.fromStaticNativeAd(nativeAd)
                );
            } catch (final Exception e) {
            }
        }
    }

    @Override
    public boolean supports(@NonNull final BaseNativeAd nativeAd) {
        Preconditions.checkNotNull(nativeAd);
        return nativeAd instanceof GoogleNative.ContentNativeAd;
    }
}
