package com.mopub.nativeads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.common.Preconditions;
import com.mopub.common.VisibleForTesting;
import com.mopub.mobileads.MoPubView;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Renderer for native video ads. Inflates the layout from the view binder and lets the ad
 * update the MoPubView found in it.
 */
public class VideoAdRenderer implements MoPubAdRenderer<VideoNative.VideoNativeAd> {
    /**
     * Supplies the layout id and the media view id.
     */
    private final ViewBinder binder;
    /**
     * Weak keys let discarded ad views be collected together with their cached holders.
     */
    private final WeakHashMap<View, ViewHolder> viewHolders;

    public VideoAdRenderer(@NonNull final ViewBinder viewBinder) {
        binder = viewBinder;
        viewHolders = new WeakHashMap<>();
    }

    /**
     * Holder for the ad view and the media view found in it. Both are held weakly, so the holder
     * does not keep its own weak key alive.
     */
    @VisibleForTesting
    static final class ViewHolder {

        private final WeakReference<View> adView;
        private final WeakReference<MoPubView> mediaView;

        ViewHolder(@NonNull final View view, @NonNull final MoPubView videoView) {
            adView = new WeakReference<>(view);
            mediaView = new WeakReference<>(videoView);
        }

        public final View getMainView() {
            return adView.get();
        }

        public final MoPubView getMediaView() {
            return mediaView.get();
        }
    }

    @Override
    public View createAdView(@NonNull final Context context, @Nullable final ViewGroup parent) {
        return LayoutInflater.from(context).inflate(binder.layoutId, parent, false);
    }

    @Override
    public void renderAdView(@NonNull final View view, @NonNull final VideoNative.VideoNativeAd nativeAd) {
        ViewHolder viewHolder = viewHolders.get(view);
        if (viewHolder == null) {
            // The lookup runs once per inflated view. The view found by binder.mainImageId is then reused on
            // every render.
            final MoPubView videoView = view.findViewById(binder.mainImageId);
            viewHolder = new ViewHolder(view, videoView);
            viewHolders.put(view, viewHolder);
        }

        // Final copy so the lambda can capture it, because viewHolder is reassigned above.
        final ViewHolder renderedHolder = viewHolder;
        final MoPubView targetView = viewHolder.getMediaView();
        // Makes the ad view visible when the native ad invokes the callback
        nativeAd.updateMediaView(targetView, () -> {
            // The main view is shown only when the ad invokes the callback. Until then it keeps
            // its inflated visibility.
            if (renderedHolder.getMainView() != null) {
                renderedHolder.getMainView().setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean supports(@NonNull final BaseNativeAd nativeAd) {
        Preconditions.checkNotNull(nativeAd);
        // Accepts only VideoNative.VideoNativeAd, matching the renderAdView parameter type.
        return nativeAd instanceof VideoNative.VideoNativeAd;
    }
}
