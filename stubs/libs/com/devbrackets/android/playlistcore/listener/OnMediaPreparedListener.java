// Stand-in for PlaylistCore 1.x (not served): media player event listener.
package com.devbrackets.android.playlistcore.listener;

import com.devbrackets.android.playlistcore.api.MediaPlayerApi;

public interface OnMediaPreparedListener {
    void onPrepared(MediaPlayerApi mediaPlayerApi);
}
