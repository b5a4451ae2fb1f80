// Stand-in for MoPub's bundled Volley (not served here): ad image loader that does no network work,
// so every request ends in onErrorResponse on the main thread.
package com.mopub.volley.toolbox;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.mopub.volley.VolleyError;

public class ImageLoader {

    public void get(final String requestUrl, final ImageListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onErrorResponse(new VolleyError("ad images are not fetched: " + requestUrl)));
    }

    public interface ImageListener {
        void onResponse(ImageContainer response, boolean isImmediate);

        void onErrorResponse(VolleyError error);
    }

    public static class ImageContainer {
        /** Null: this loader never fetches an image. */
        public Bitmap getBitmap() {
            return null;
        }
    }
}
