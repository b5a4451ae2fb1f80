// Stand-in for ExoPlayer 1.x (not served): told of the bytes a data source transfers.
package com.google.android.exoplayer.upstream;

public interface TransferListener {
    void onBytesTransferred(int bytes);
}
