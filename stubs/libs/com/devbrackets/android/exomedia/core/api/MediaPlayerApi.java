// Stand-in for ExoMedia 3.x (not served): the engine behind EMAudioPlayer.
package com.devbrackets.android.exomedia.core.api;

import android.content.Context;
import android.net.Uri;

import com.devbrackets.android.exomedia.core.ListenerMux;

public interface MediaPlayerApi {
    void setDataSource(Context context, Uri uri);

    void prepareAsync();

    void reset();

    boolean isPlaying();

    void start();

    void pause();

    void stop();

    void release();

    int getDuration();

    int getCurrentPosition();

    int getBufferedPercent();

    void setAudioStreamType(int streamType);

    void seekTo(int milliseconds);

    void setVolume(float left, float right);

    void setWakeMode(Context context, int mode);

    void setListenerMux(ListenerMux listenerMux);
}
