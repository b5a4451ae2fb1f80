// Stand-in for ExoPlayer 1.x (not served): opens a URI through the given HTTP data source (stream
// URLs are all http(s) here; local file/asset schemes are not handled).
package com.google.android.exoplayer.upstream;

import android.content.Context;

import java.io.IOException;

public final class DefaultUriDataSource implements DataSource {
    private final DataSource httpDataSource;

    public DefaultUriDataSource(Context context, TransferListener listener, DataSource httpDataSource) {
        this.httpDataSource = httpDataSource;
    }

    @Override public long open(DataSpec dataSpec) throws IOException {
        return httpDataSource.open(dataSpec);
    }

    @Override public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return httpDataSource.read(buffer, offset, readLength);
    }

    @Override public void close() throws IOException {
        httpDataSource.close();
    }
}
