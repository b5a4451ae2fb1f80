package fm.castbox.radio.music.player.engine;

import com.devbrackets.android.exomedia.a.c_2;
import com.devbrackets.android.exomedia.a.d_2;
import com.devbrackets.android.exomedia.a.e;

/**
 * Forwards player engine callbacks to at most one playlist listener of each kind; a callback with
 * no listener set is dropped.
 */
public abstract class BasePlayer implements com.devbrackets.android.exomedia.a.a_2, com.devbrackets.android.exomedia.a.b_2,
        c_2, d_2, e, com.devbrackets.android.playlistcore.a.b_2 {
    protected boolean playRequested;
    protected int bufferPercent;

    protected com.devbrackets.android.playlistcore.d.d_2 playListener;
    protected com.devbrackets.android.playlistcore.d.a_2 bufferListener;
    protected com.devbrackets.android.playlistcore.d.e completionListener;
    protected com.devbrackets.android.playlistcore.d.b_2 prepareListener;
    protected com.devbrackets.android.playlistcore.d.c_2 playingListener;

    /**
     * Setting a listener replaces the previous one; passing null turns that notification off.
     */
    @Override
    public void a(com.devbrackets.android.playlistcore.d.d_2 playListener) {
        this.playListener = playListener;
    }

    @Override
    public void a(com.devbrackets.android.playlistcore.d.a_2 bufferListener) {
        this.bufferListener = bufferListener;
    }

    @Override
    public void a(com.devbrackets.android.playlistcore.d.e completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public void a(com.devbrackets.android.playlistcore.d.b_2 prepareListener) {
        this.prepareListener = prepareListener;
    }

    @Override
    public void a(com.devbrackets.android.playlistcore.d.c_2 playingListener) {
        this.playingListener = playingListener;
    }

    @Override
    public void b() {
        if (prepareListener != null) {
            prepareListener.a(this);
        }
    }

    @Override
    public void d() {
        // playRequested is set even when no play listener is registered.
        playRequested = true;
        if (playListener != null) {
            playListener.c(this);
        }
    }

    @Override
    public boolean c() {
        // Reports false whenever no playing listener is set.
        return playingListener != null && playingListener.b(this);
    }

    @Override
    public void a() {
        if (completionListener != null) {
            completionListener.d(this);
        }
    }

    @Override
    public void a(int bufferPercent) {
        // The latest percent is kept even when no buffer listener is set.
        this.bufferPercent = bufferPercent;
        if (bufferListener != null) {
            bufferListener.a(this, bufferPercent);
        }
    }

}
