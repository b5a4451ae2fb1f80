package fm.castbox.radio.music.player.engine;

import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.listener.OnSeekCompletionListener;

/**
 * Forwards player engine callbacks to at most one playlist listener of each kind; a callback with
 * no listener set is dropped.
 */
public abstract class BasePlayer implements com.devbrackets.android.exomedia.listener.OnBufferUpdateListener, com.devbrackets.android.exomedia.listener.OnCompletionListener,
        OnErrorListener, OnPreparedListener, OnSeekCompletionListener, com.devbrackets.android.playlistcore.api.MediaPlayerApi {
    protected boolean playRequested;
    protected int bufferPercent;

    protected com.devbrackets.android.playlistcore.listener.OnMediaPreparedListener playListener;
    protected com.devbrackets.android.playlistcore.listener.OnMediaBufferUpdateListener bufferListener;
    protected com.devbrackets.android.playlistcore.listener.OnMediaSeekCompletionListener completionListener;
    protected com.devbrackets.android.playlistcore.listener.OnMediaCompletionListener prepareListener;
    protected com.devbrackets.android.playlistcore.listener.OnMediaErrorListener playingListener;

    /**
     * Setting a listener replaces the previous one; passing null turns that notification off.
     */
    @Override
    public void setOnMediaPreparedListener(com.devbrackets.android.playlistcore.listener.OnMediaPreparedListener playListener) {
        this.playListener = playListener;
    }

    @Override
    public void setOnMediaBufferUpdateListener(com.devbrackets.android.playlistcore.listener.OnMediaBufferUpdateListener bufferListener) {
        this.bufferListener = bufferListener;
    }

    @Override
    public void setOnMediaSeekCompletionListener(com.devbrackets.android.playlistcore.listener.OnMediaSeekCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public void setOnMediaCompletionListener(com.devbrackets.android.playlistcore.listener.OnMediaCompletionListener prepareListener) {
        this.prepareListener = prepareListener;
    }

    @Override
    public void setOnMediaErrorListener(com.devbrackets.android.playlistcore.listener.OnMediaErrorListener playingListener) {
        this.playingListener = playingListener;
    }

    @Override
    public void onCompletion() {
        if (prepareListener != null) {
            prepareListener.onCompletion(this);
        }
    }

    @Override
    public void onPrepared() {
        // playRequested is set even when no play listener is registered.
        playRequested = true;
        if (playListener != null) {
            playListener.onPrepared(this);
        }
    }

    @Override
    public boolean onError() {
        // Reports false whenever no playing listener is set.
        return playingListener != null && playingListener.onError(this);
    }

    @Override
    public void onSeekComplete() {
        if (completionListener != null) {
            completionListener.onSeekComplete(this);
        }
    }

    @Override
    public void onBufferingUpdate(int bufferPercent) {
        // The latest percent is kept even when no buffer listener is set.
        this.bufferPercent = bufferPercent;
        if (bufferListener != null) {
            bufferListener.onBufferingUpdate(this, bufferPercent);
        }
    }

}
