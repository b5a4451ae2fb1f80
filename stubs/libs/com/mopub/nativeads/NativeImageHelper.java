// Stand-in for MoPub SDK (not served here): ad image caching. It does no network work, so any image
// fails to cache; an empty list is cached at once.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.List;

public final class NativeImageHelper {

    public static void preCacheImages(Context context, List<String> imageUrls, final ImageListener imageListener) {
        final boolean none = imageUrls.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (none) {
                imageListener.onImagesCached();
            } else {
                imageListener.onImagesFailedToCache(NativeErrorCode.CONNECTION_ERROR);
            }
        });
    }

    /** Ad images are not fetched here, so the view keeps what it shows. */
    public static void loadImageView(String url, ImageView imageView) {
    }

    public interface ImageListener {
        void onImagesCached();

        void onImagesFailedToCache(NativeErrorCode errorCode);
    }
}
