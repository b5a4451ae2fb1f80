/*
 * ExoMedia player that sends every source type other than HLS, DASH and SmoothStreaming through a
 * renderer builder whose network data source is OkHttp. Adaptive types fall back to the parent's
 * builder. The inner builder differs from its parent only in how it creates the data source.
 */
package fm.castbox.radio.music.player.service;

import android.content.Context;
import android.net.Uri;

import okhttp3.OkHttpClient;

public class OkHttpMediaPlayer extends com.devbrackets.android.exomedia.core.audio.ExoMediaPlayer {
    public OkHttpMediaPlayer(Context context) {
        super(context);
    }


    @Override
    protected com.devbrackets.android.exomedia.core.builder.RenderBuilder getRendererBuilder(com.devbrackets.android.exomedia.type.MediaSourceType type, Uri uri) {
        // Any type that is not one of the three adaptive formats goes to the OkHttp builder, so an
        // adaptive type never reaches it.
        if (type != com.devbrackets.android.exomedia.type.MediaSourceType.HLS &&
                type != com.devbrackets.android.exomedia.type.MediaSourceType.DASH &&
                type != com.devbrackets.android.exomedia.type.MediaSourceType.SMOOTH_STREAM) {
            // A null drmProvider passes no DRM callback.
            return new OkHttpRendererBuilder(context, getUserAgent(), uri.toString(), drmProvider == null ? null : drmProvider.getDefaultCallback(), audioStreamType);
        }

        return super.getRendererBuilder(type, uri);
    }

    class OkHttpRendererBuilder extends com.devbrackets.android.exomedia.core.builder.RenderBuilder {

        public OkHttpRendererBuilder(Context context, String userAgent, String url,
                com.google.android.exoplayer.drm.MediaDrmCallback drmCallback, int streamType) {
            super(context, userAgent, url, drmCallback, streamType);
        }

        @Override
        protected com.google.android.exoplayer.upstream.DataSource createDataSource(Context context,
                com.google.android.exoplayer.upstream.TransferListener bandwidthMeter, String userAgent) {
            // Each call builds a new OkHttpClient with default settings, sharing no connection
            // pool with earlier calls.
            OkHttpClient okHttpClient = new OkHttpClient.Builder().build();

            com.google.android.exoplayer.ext.okhttp.OkHttpDataSource okDataSource =
                    new com.google.android.exoplayer.ext.okhttp.OkHttpDataSource(okHttpClient, userAgent, null, bandwidthMeter);
            // DefaultUriDataSource uses okDataSource for http and https URIs and its own sources
            // for local schemes such as file, asset and content.
            return new com.google.android.exoplayer.upstream.DefaultUriDataSource(context, bandwidthMeter, okDataSource);
        }

    }
}
