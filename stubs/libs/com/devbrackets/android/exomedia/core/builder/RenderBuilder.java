// Stand-in for ExoMedia 3.x (not served): builds the data source the ExoPlayer reads the URI from.
package com.devbrackets.android.exomedia.core.builder;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.drm.MediaDrmCallback;
import com.google.android.exoplayer.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer.upstream.DataSource;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.upstream.TransferListener;

import okhttp3.OkHttpClient;

public class RenderBuilder {
    private final Context context;
    private final String userAgent;
    private final String uri;

    /** No DRM and no audio output here, so drmCallback and streamType go unused. */
    public RenderBuilder(Context context, String userAgent, String uri, MediaDrmCallback drmCallback, int streamType) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
    }

    public void buildRenderers(ExoPlayer player) {
        player.prepare(createDataSource(context, player, userAgent), Uri.parse(uri));
    }

    protected DataSource createDataSource(Context context, TransferListener transferListener, String userAgent) {
        return new DefaultUriDataSource(context, transferListener,
                new OkHttpDataSource(new OkHttpClient(), userAgent, null, transferListener));
    }
}
