/*
 * Flat holder of public view references for render listeners. Two static factories fill it from
 * either a Google renderer holder or a static native holder, so listeners see one shape for both
 * sources.
 */
package com.mopub.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public class CBStaticNativeViewHolder {
    public ImageView mainImageView;
    public View mainView;
    public TextView titleView;
    public TextView textView;
    public TextView callToActionView;
    public ImageView iconImageView;
    public ImageView privacyInformationIconImageView;
    public RatingBar ratingBar;
    public TextView socialContextView;

    /**
     * Private, so instances come only from the fromViewHolder factories.
     */
    private CBStaticNativeViewHolder() {

    }

    /**
     * Copies views from a Google renderer holder, including the rating bar and social context view
     * that holder finds through the ViewBinder extras. The view references are shared, not
     * duplicated.
     */
    public static CBStaticNativeViewHolder fromViewHolder(final GoogleAdRenderer.ViewHolder viewHolder) {
        final CBStaticNativeViewHolder staticNativeViewHolder = new CBStaticNativeViewHolder();
        staticNativeViewHolder.mainImageView = viewHolder.getMainImageView();
        staticNativeViewHolder.mainView = viewHolder.getMainView();
        staticNativeViewHolder.titleView = viewHolder.getTitleView();
        staticNativeViewHolder.callToActionView = viewHolder.getCallToActionView();
        staticNativeViewHolder.iconImageView = viewHolder.getIconImageView();
        staticNativeViewHolder.privacyInformationIconImageView = viewHolder.getPrivacyInformationIconImageView();
        staticNativeViewHolder.ratingBar = viewHolder.getRatingBar();
        staticNativeViewHolder.socialContextView = viewHolder.getSocialContext();
        return staticNativeViewHolder;
    }

    /**
     * Copies six fields from a StaticNativeViewHolder. ratingBar and socialContextView are left
     * null, so a listener must check them before use.
     */
    public static CBStaticNativeViewHolder fromViewHolder(final StaticNativeViewHolder viewHolder) {
        final CBStaticNativeViewHolder staticNativeViewHolder = new CBStaticNativeViewHolder();
        staticNativeViewHolder.mainImageView = viewHolder.mainImageView;
        staticNativeViewHolder.mainView = viewHolder.mainView;
        staticNativeViewHolder.titleView = viewHolder.titleView;
        staticNativeViewHolder.callToActionView = viewHolder.callToActionView;
        staticNativeViewHolder.iconImageView = viewHolder.iconImageView;
        staticNativeViewHolder.privacyInformationIconImageView = viewHolder.privacyInformationIconImageView;
        return staticNativeViewHolder;
    }
}
