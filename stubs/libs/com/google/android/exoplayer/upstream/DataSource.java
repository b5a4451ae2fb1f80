// Stand-in for ExoPlayer 1.x (not served): a source of stream bytes.
package com.google.android.exoplayer.upstream;

import java.io.IOException;

public interface DataSource {
    /** Opens the resource; returns its length in bytes, or -1 when unknown (a live stream). */
    long open(DataSpec dataSpec) throws IOException;

    /** Returns the number of bytes read, or -1 at the end of the stream. */
    int read(byte[] buffer, int offset, int readLength) throws IOException;

    void close() throws IOException;
}
