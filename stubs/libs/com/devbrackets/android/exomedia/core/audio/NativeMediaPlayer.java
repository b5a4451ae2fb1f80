// Stand-in for ExoMedia 3.x (not served): the engine on Android's own MediaPlayer.
package com.devbrackets.android.exomedia.core.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.devbrackets.android.exomedia.core.ListenerMux;
import com.devbrackets.android.exomedia.core.api.MediaPlayerApi;

import java.io.IOException;

public class NativeMediaPlayer extends MediaPlayer implements MediaPlayerApi, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener {
    private ListenerMux listenerMux;
    private int bufferPercent;

    public NativeMediaPlayer(Context context) {
        setOnPreparedListener(this);
        setOnCompletionListener(this);
        setOnErrorListener(this);
        setOnBufferingUpdateListener(this);
        setOnSeekCompleteListener(this);
    }

    @Override public void setDataSource(Context context, Uri uri) {
        try {
            super.setDataSource(context, uri);
        } catch (IOException e) {
            listenerMux.onError();
        }
    }

    @Override public int getBufferedPercent() {
        return bufferPercent;
    }

    @Override public void setListenerMux(ListenerMux listenerMux) {
        this.listenerMux = listenerMux;
    }

    @Override public void onPrepared(MediaPlayer mp) {
        listenerMux.onPrepared();
    }

    @Override public void onCompletion(MediaPlayer mp) {
        listenerMux.onCompletion();
    }

    @Override public boolean onError(MediaPlayer mp, int what, int extra) {
        listenerMux.onError();
        return true;
    }

    @Override public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercent = percent;
        listenerMux.onBufferingUpdate(percent);
    }

    @Override public void onSeekComplete(MediaPlayer mp) {
        listenerMux.onSeekComplete();
    }
}
