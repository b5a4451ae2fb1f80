// Stand-in for MoPub SDK (not served here): the shared network objects.
package com.mopub.network;

import android.content.Context;

import com.mopub.volley.toolbox.ImageLoader;

public final class Networking {
    private static final ImageLoader IMAGE_LOADER = new ImageLoader();

    public static ImageLoader getImageLoader(Context context) {
        return IMAGE_LOADER;
    }
}
