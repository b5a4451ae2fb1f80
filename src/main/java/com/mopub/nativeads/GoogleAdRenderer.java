package com.mopub.nativeads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mopub.common.VisibleForTesting;
import com.mopub.common.logging.MoPubLog;

import java.util.WeakHashMap;

/**
 * Base class for the Google native ad renderers. Keeps the view binder that defines how to
 * render the view and a cache of view holders per ad view.
 */
public class GoogleAdRenderer {
    /**
     * ID_RATING and ID_SOCIAL_CONTEXT are looked up in viewBinder.extras to find views.
     * ID_SOCIAL_CONTEXT and ID_PRICE also key the ad extras.
     */
    public static final String ID_RATING = "rating";
    public static final String ID_SOCIAL_CONTEXT = "social_context";
    public static final String ID_PRICE = "price";
    /**
     * Read from local extras as an Integer, or else from remote extras as a decimal string.
     */
    public static final String LOCAL_ADCHOICES_PLACEMENT = "adChoicesPlacement";

    protected final ViewBinder binder;

    /**
     * Weak keys let discarded ad views be collected together with their cached holders.
     */
    protected final WeakHashMap<View, ViewHolder> viewHolders;

    public GoogleAdRenderer(@NonNull final ViewBinder viewBinder) {
        binder = viewBinder;
        viewHolders = new WeakHashMap<>();
    }

    /**
     * Holder for assets which need to be loaded or modified by the {@link MoPubAdRenderer}. Wraps
     * a {@link StaticNativeViewHolder} and adds the rating bar and social context views.
     */
    @VisibleForTesting
    static final class ViewHolder {
        private final StaticNativeViewHolder holder;
        private final TextView socialContextView;
        private final RatingBar ratingBarView;

        private ViewHolder(@NonNull final StaticNativeViewHolder staticHolder,
                           @Nullable final TextView socialContext,
                           @Nullable final RatingBar ratingBar) {
            holder = staticHolder;
            socialContextView = socialContext;
            ratingBarView = ratingBar;
        }

        @NonNull
        static ViewHolder fromView(@NonNull final View view, @NonNull final ViewBinder viewBinder) {
            // Built outside the try, so the base views are kept even when an optional view fails
            // to cast.
            final StaticNativeViewHolder staticNativeViewHolder = StaticNativeViewHolder.fromView(view, viewBinder);
            ViewHolder viewHolder;
            try {
                // An id absent from the binder leaves that view null. An id that resolves to the
                // wrong view type drops both optional views.
                final RatingBar ratingBarView = (viewBinder.extras.get(ID_RATING) != null
                ) ? (RatingBar) view.findViewById(viewBinder.extras.get(ID_RATING))
                        : null;
                final TextView socialContextView = (viewBinder.extras.get(ID_SOCIAL_CONTEXT) != null
                ) ? (TextView) view.findViewById(viewBinder.extras.get(ID_SOCIAL_CONTEXT))
                        : null;

                viewHolder = new ViewHolder(staticNativeViewHolder, socialContextView, ratingBarView);

            } catch (final ClassCastException exception) {
                MoPubLog.w("Could not cast from id in ViewBinder to expected View type", exception);
                viewHolder = new ViewHolder(staticNativeViewHolder, null, null);
            }
            return viewHolder;
        }

        public final TextView getCallToActionView() {
            return holder.callToActionView;
        }

        public final ImageView getIconImageView() {
            return holder.iconImageView;
        }

        public final ImageView getMainImageView() {
            return holder.mainImageView;
        }

        public final View getMainView() {
            return holder.mainView;
        }

        public final ImageView getPrivacyInformationIconImageView() {
            return holder.privacyInformationIconImageView;
        }

        public final RatingBar getRatingBar() {
            return ratingBarView;
        }

        public final TextView getSocialContext() {
            return socialContextView;
        }

        public final TextView getTextView() {
            return holder.textView;
        }

        public final TextView getTitleView() {
            return holder.titleView;
        }
    }
}
