// Stand-in for MoPub SDK (not served here): fills an ad layout's views.
package com.mopub.nativeads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

public final class NativeRendererHelper {

    public static void addTextView(TextView textView, String contents) {
        if (textView != null) {
            textView.setText(contents);
        }
    }

    /** Shows the icon only when there is a page to open; a click opens it. */
    public static void addPrivacyInformationIcon(ImageView privacyIconImageView, String privacyIconImageUrl,
                                                 final String privacyIconClickthroughUrl) {
        if (privacyIconImageView == null) {
            return;
        }
        if (privacyIconClickthroughUrl == null) {
            privacyIconImageView.setVisibility(View.INVISIBLE);
            return;
        }
        NativeImageHelper.loadImageView(privacyIconImageUrl, privacyIconImageView);
        privacyIconImageView.setOnClickListener(v -> v.getContext().startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(privacyIconClickthroughUrl))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        privacyIconImageView.setVisibility(View.VISIBLE);
    }

    /** Puts each extra's text into the view that the binder names for its key. */
    public static void updateExtras(View mainView, Map<String, Integer> extrasIds, Map<String, Object> extras) {
        if (mainView == null) {
            return;
        }
        for (Map.Entry<String, Integer> entry : extrasIds.entrySet()) {
            View view = mainView.findViewById(entry.getValue());
            Object value = extras.get(entry.getKey());
            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(null);
                if (value instanceof String) {
                    NativeImageHelper.loadImageView((String) value, (ImageView) view);
                }
            } else if (view instanceof TextView) {
                ((TextView) view).setText(value instanceof String ? (String) value : null);
            }
        }
    }
}
