// Stand-in for MoPub SDK (not served here): the views of a static native ad layout.
package com.mopub.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class StaticNativeViewHolder {
    View mainView;
    TextView titleView;
    TextView textView;
    TextView callToActionView;
    ImageView mainImageView;
    ImageView iconImageView;
    ImageView privacyInformationIconImageView;

    /** Looks the binder's ids up in view; a missing id leaves its field null. */
    static StaticNativeViewHolder fromView(View view, ViewBinder viewBinder) {
        StaticNativeViewHolder holder = new StaticNativeViewHolder();
        holder.mainView = view;
        holder.titleView = (TextView) view.findViewById(viewBinder.titleId);
        holder.textView = (TextView) view.findViewById(viewBinder.textId);
        holder.callToActionView = (TextView) view.findViewById(viewBinder.callToActionId);
        holder.mainImageView = (ImageView) view.findViewById(viewBinder.mainImageId);
        holder.iconImageView = (ImageView) view.findViewById(viewBinder.iconImageId);
        holder.privacyInformationIconImageView = (ImageView) view.findViewById(viewBinder.privacyInformationIconImageId);
        return holder;
    }
}
