/*
 * Renders GoogleNative.AppInstallNativeAd, which wraps a Google content ad, into a layout inflated
 * from the ViewBinder. The flow matches the app install renderer: a per-view holder is cached in
 * the inherited weak map and text, image, rating and extras are bound. The asset views are then
 * registered on the NativeContentAdView found in the layout, and an optional listener callback
 * runs last.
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

import com.google.android.gms.ads.formats.NativeContentAdView;
import com.mopub.common.Preconditions;

public class GoogleContentAdRenderer extends GoogleAdRenderer
        implements MoPubAdRenderer<GoogleNative.AppInstallNativeAd> {
    /**
     * Stays null with the one-argument constructor, so no callback runs.
     */
    private CBStaticNativeAdRenderListener renderListener;

    public GoogleContentAdRenderer(@NonNull final ViewBinder viewBinder) {
        super(viewBinder);
    }

    public GoogleContentAdRenderer(@NonNull final ViewBinder viewBinder,
                                   @Nullable final CBStaticNativeAdRenderListener renderListener) {
        super(viewBinder);
        this.renderListener = renderListener;
    }

    @Override
    @NonNull
    public View createAdView(@NonNull final Context context, @Nullable final ViewGroup parent) {
        return LayoutInflater.from(context).inflate(binder.layoutId, parent, false);
    }

    @Override
    public void renderAdView(@NonNull final View view, @NonNull final GoogleNative.AppInstallNativeAd nativeAd) {
        ViewHolder viewHolder = viewHolders.get(view);
        // The first render of a view builds its holder from the binder, and later renders of the
        // same view reuse it.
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
        // A null logo leaves the icon URL null, so the main image then fills the icon view as
        // well.
        if ((viewHolder.getIconImageView() != null) && TextUtils.isEmpty(nativeAd.getIconImageUrl())) {
            NativeImageHelper.loadImageView(nativeAd.getMainImageUrl(),
                    viewHolder.getIconImageView());
        }
        NativeRendererHelper.addPrivacyInformationIcon(viewHolder.getPrivacyInformationIconImageView(),
                nativeAd.getPrivacyInformationIconImageUrl(),
                nativeAd.getPrivacyInformationIconClickThroughUrl());

        final RatingBar ratingBar = viewHolder.getRatingBar();
        if (ratingBar != null) {
            // AppInstallNativeAd never sets starRating, so a bound rating bar is always made
            // INVISIBLE here.
            if (nativeAd.getStarRating() != null) {
                ratingBar.setRating(nativeAd.getStarRating().floatValue());
                ratingBar.setVisibility(View.VISIBLE);
            } else {
                ratingBar.setVisibility(View.INVISIBLE);
            }
        }
        NativeRendererHelper.updateExtras(viewHolder.getMainView(), binder.extras, nativeAd.getExtras());
        // The first NativeAdView found depth-first under view must be a NativeContentAdView for
        // this cast to succeed.
        final NativeContentAdView nativeGoogleAdView = (NativeContentAdView) nativeAd.findNativeAdView(view);
        nativeGoogleAdView.setHeadlineView(viewHolder.getTitleView());
        nativeGoogleAdView.setImageView(viewHolder.getMainImageView());
        nativeGoogleAdView.setBodyView(viewHolder.getTextView());
        nativeGoogleAdView.setCallToActionView(viewHolder.getCallToActionView());
        // The icon view doubles as the logo view, and the social context view serves as the
        // advertiser view, where AppInstallNativeAd stores the advertiser name.
        nativeGoogleAdView.setLogoView(viewHolder.getIconImageView());
        nativeGoogleAdView.setAdvertiserView(viewHolder.getSocialContext());
        if (viewHolder.getMainView() != null) {
            viewHolder.getMainView().setVisibility(View.VISIBLE);
        }

        if (renderListener != null) {
            // Pass the ViewHolder and Native Ad to the render listener, ignoring any failure.
            try {
                // Any exception from the conversion or the listener is swallowed, so a listener
                // cannot break rendering.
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
        // Null is rejected. Only AppInstallNativeAd is accepted, so this renderer and
        // GoogleAppInstallAdRenderer each take one of the two Google ad types.
        Preconditions.checkNotNull(nativeAd);
        return nativeAd instanceof GoogleNative.AppInstallNativeAd;
    }
}
