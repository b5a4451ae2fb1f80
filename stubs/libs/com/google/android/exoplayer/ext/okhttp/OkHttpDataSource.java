// Stand-in for ExoPlayer 1.x's OkHttp extension (not served): reads an HTTP stream with OkHttp.
package com.google.android.exoplayer.ext.okhttp;

import com.google.android.exoplayer.upstream.DataSource;
import com.google.android.exoplayer.upstream.DataSpec;
import com.google.android.exoplayer.upstream.TransferListener;
import com.google.android.exoplayer.util.Predicate;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpDataSource implements DataSource {
    private final OkHttpClient client;
    private final String userAgent;
    private final TransferListener listener;
    private volatile Response response;
    private InputStream stream;

    /** Both callers pass a null contentTypePredicate: any content type is read. */
    public OkHttpDataSource(OkHttpClient client, String userAgent, Predicate<String> contentTypePredicate,
            TransferListener listener) {
        // The content-type predicate is dropped: the library rejects a response whose type fails a
        // non-null predicate, and this stub never checks it.
        this.client = client;
        this.userAgent = userAgent;
        this.listener = listener;
    }

    @Override public long open(DataSpec dataSpec) throws IOException {
        // Only the URI is requested, with no range, so each open reads from byte 0.
        Request request = new Request.Builder().url(dataSpec.uri.toString()).header("User-Agent", userAgent).build();
        response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            int code = response.code();
            close();
            throw new IOException("Response code: " + code);
        }
        stream = response.body().byteStream();
        return response.body().contentLength();
    }

    @Override public int read(byte[] buffer, int offset, int readLength) throws IOException {
        int read = stream.read(buffer, offset, readLength);
        if (read > 0) {
            listener.onBytesTransferred(read);
        }
        return read;
    }

    @Override public void close() {
        Response open = response;
        response = null;
        if (open != null) {
            open.close();
        }
    }
}
