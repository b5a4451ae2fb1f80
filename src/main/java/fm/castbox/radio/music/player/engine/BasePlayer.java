/*
 * Adapts ExoMedia player callbacks to playlistcore listeners. Each callback forwards to the
 * matching listener with this player as argument and does nothing when that listener is unset. The
 * class also records whether preparation finished and the last buffer percentage. Subclasses
 * supply the actual playback control and register themselves as the callback target.
 */
package fm.castbox.radio.music.player.engine;

import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.listener.OnSeekCompletionListener;

public abstract class BasePlayer implements com.devbrackets.android.exomedia.listener.OnBufferUpdateListener, com.devbrackets.android.exomedia.listener.OnCompletionListener,
        OnErrorListener, OnPreparedListener, OnSeekCompletionListener, com.devbrackets.android.playlistcore.api.MediaPlayerApi {
    /**
     * Becomes true in onPrepared and is never set back to false in this class.
     */
    protected boolean prepared;
    /**
     * Last percentage received by onBufferingUpdate; stays 0 until the first update.
     */
    protected int bufferPercent;

    /**
     * All five listener fields stay null until their setters run, which is why each callback
     * checks for null first.
     */
    protected com.devbrackets.android.playlistcore.listener.OnMediaPreparedListener preparedListener;
    protected com.devbrackets.android.playlistcore.listener.OnMediaBufferUpdateListener bufferListener;
    protected com.devbrackets.android.playlistcore.listener.OnMediaSeekCompletionListener seekCompletionListener;
    protected com.devbrackets.android.playlistcore.listener.OnMediaCompletionListener completionListener;
    protected com.devbrackets.android.playlistcore.listener.OnMediaErrorListener errorListener;

    @Override
    public void setOnMediaPreparedListener(com.devbrackets.android.playlistcore.listener.OnMediaPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public void setOnMediaBufferUpdateListener(com.devbrackets.android.playlistcore.listener.OnMediaBufferUpdateListener bufferListener) {
        this.bufferListener = bufferListener;
    }

    @Override
    public void setOnMediaSeekCompletionListener(com.devbrackets.android.playlistcore.listener.OnMediaSeekCompletionListener seekCompletionListener) {
        this.seekCompletionListener = seekCompletionListener;
    }

    @Override
    public void setOnMediaCompletionListener(com.devbrackets.android.playlistcore.listener.OnMediaCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public void setOnMediaErrorListener(com.devbrackets.android.playlistcore.listener.OnMediaErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onCompletion() {
        if (completionListener != null) {
            // Passing this hands the listener the MediaPlayerApi view of the player rather than
            // the underlying ExoMedia object.
            completionListener.onCompletion(this);
        }
    }

    @Override
    public void onPrepared() {
        // prepared is set even when no prepared listener is registered.
        prepared = true;
        if (preparedListener != null) {
            preparedListener.onPrepared(this);
        }
    }

    @Override
    public boolean onError() {
        // Reports false whenever no error listener is set.
        return errorListener != null && errorListener.onError(this);
    }

    @Override
    public void onSeekComplete() {
        if (seekCompletionListener != null) {
            seekCompletionListener.onSeekComplete(this);
        }
    }

    @Override
    public void onBufferingUpdate(int bufferPercent) {
        // The value is stored before the listener runs, so a listener that reads bufferPercent
        // from this object already sees the new value.
        this.bufferPercent = bufferPercent;
        if (bufferListener != null) {
            bufferListener.onBufferingUpdate(this, bufferPercent);
        }
    }

}
