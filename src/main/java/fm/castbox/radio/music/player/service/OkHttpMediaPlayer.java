package fm.castbox.radio.music.player.service;

import android.content.Context;
import android.net.Uri;

import okhttp3.OkHttpClient;

public class OkHttpMediaPlayer extends com.devbrackets.android.exomedia.core.b.a_2 {
    public OkHttpMediaPlayer(Context context) {
        super(context);
    }


    @Override
    protected com.devbrackets.android.exomedia.core.c.c_2 a(com.devbrackets.android.exomedia.b.a_2 type, Uri uri) {
        // Only non-adaptive sources, meaning anything but HLS, DASH and Smooth Streaming, load
        // through OkHttp; the adaptive types keep the superclass builder.
        if (type != com.devbrackets.android.exomedia.b.a_2.HLS &&
                type != com.devbrackets.android.exomedia.b.a_2.DASH &&
                type != com.devbrackets.android.exomedia.b.a_2.SMOOTH_STREAM) {
            // A null e passes no DRM callback.
            return new OkHttpRendererBuilder(b, d(), uri.toString(), e == null ? null : e.a(), g);
        }

        return super.a(type, uri);
    }

    class OkHttpRendererBuilder extends com.devbrackets.android.exomedia.core.c.c_2 {

        public OkHttpRendererBuilder(Context context, String userAgent, String url,
                com.google.android.exoplayer.drm.g drmCallback, int bufferSegmentCount) {
            super(context, userAgent, url, drmCallback, bufferSegmentCount);
        }

        @Override
        protected com.google.android.exoplayer.upstream.d_2 a(Context context,
                com.google.android.exoplayer.upstream.k bandwidthMeter, String userAgent) {
            // Each data source gets a new client built with default OkHttp settings.
            OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();

            OkHttpClient okHttpClient = okhttpBuilder.build();

            com.google.android.exoplayer.b.a.a_2 okDataSource =
                    new com.google.android.exoplayer.b.a.a_2(okHttpClient, userAgent, null, bandwidthMeter);
            return new com.google.android.exoplayer.upstream.j(context, bandwidthMeter, okDataSource);
        }

    }
}
