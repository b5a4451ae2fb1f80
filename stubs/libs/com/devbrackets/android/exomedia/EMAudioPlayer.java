// Stand-in for ExoMedia 3.x (not served): the audio player API over one engine.
package com.devbrackets.android.exomedia;

import android.content.Context;
import android.net.Uri;

import com.devbrackets.android.exomedia.core.ListenerMux;
import com.devbrackets.android.exomedia.core.api.MediaPlayerApi;
import com.devbrackets.android.exomedia.listener.OnBufferUpdateListener;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.listener.OnSeekCompletionListener;

public class EMAudioPlayer {
    protected final MediaPlayerApi mediaPlayerImpl;
    protected final ListenerMux listenerMux = new ListenerMux();

    public EMAudioPlayer(MediaPlayerApi mediaPlayerImpl) {
        this.mediaPlayerImpl = mediaPlayerImpl;
        mediaPlayerImpl.setListenerMux(listenerMux);
    }

    public void setDataSource(Context context, Uri uri) {
        mediaPlayerImpl.setDataSource(context, uri);
    }

    public void prepareAsync() {
        mediaPlayerImpl.prepareAsync();
    }

    public void reset() {
        mediaPlayerImpl.reset();
    }

    public boolean isPlaying() {
        return mediaPlayerImpl.isPlaying();
    }

    public void start() {
        mediaPlayerImpl.start();
    }

    public void pause() {
        mediaPlayerImpl.pause();
    }

    public void stopPlayback() {
        mediaPlayerImpl.stop();
    }

    public void release() {
        mediaPlayerImpl.release();
    }

    public long getDuration() {
        return mediaPlayerImpl.getDuration();
    }

    public long getCurrentPosition() {
        return mediaPlayerImpl.getCurrentPosition();
    }

    public int getBufferPercentage() {
        return mediaPlayerImpl.getBufferedPercent();
    }

    public void setAudioStreamType(int streamType) {
        mediaPlayerImpl.setAudioStreamType(streamType);
    }

    public void seekTo(int milliSeconds) {
        mediaPlayerImpl.seekTo(milliSeconds);
    }

    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayerImpl.setVolume(leftVolume, rightVolume);
    }

    public void setWakeMode(Context context, int mode) {
        mediaPlayerImpl.setWakeMode(context, mode);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        listenerMux.preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        listenerMux.completionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        listenerMux.errorListener = listener;
    }

    public void setOnBufferUpdateListener(OnBufferUpdateListener listener) {
        listenerMux.bufferUpdateListener = listener;
    }

    public void setOnSeekCompletionListener(OnSeekCompletionListener listener) {
        listenerMux.seekCompletionListener = listener;
    }
}
