// Stand-in for ExoPlayer 1.x (not served): plays one data source. A background thread reads the
// stream; decoding and audio output are a device's and left out, so the position is the stream
// time of the bytes read (at a nominal 128 kbit/s) as far as the playback clock has reached.
package com.google.android.exoplayer;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer.upstream.DataSource;
import com.google.android.exoplayer.upstream.DataSpec;
import com.google.android.exoplayer.upstream.TransferListener;

import java.io.IOException;

public class ExoPlayer implements TransferListener {
    public interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerError(Exception error);
    }

    public static final int STATE_IDLE = 1;
    public static final int STATE_READY = 4;
    public static final int STATE_ENDED = 5;

    private static final long BYTES_PER_MS = 16;
    /** How far reading may run ahead of the playback clock. */
    private static final long BUFFER_MS = 2000;

    private final Handler handler = new Handler();
    private final Listener listener;
    private volatile boolean playWhenReady;
    private volatile boolean released;
    private volatile int state = STATE_IDLE;
    private volatile long bytesRead;
    private volatile long length = -1;
    private volatile long positionMs;
    private DataSource source;

    public ExoPlayer(Listener listener) {
        this.listener = listener;
    }

    @Override public void onBytesTransferred(int bytes) {
        bytesRead += bytes;
    }

    public void prepare(DataSource dataSource, Uri uri) {
        source = dataSource;
        new Thread(() -> load(uri), "ExoPlayer:Loader").start();
    }

    private void load(Uri uri) {
        try {
            length = source.open(new DataSpec(uri));
            byte[] buffer = new byte[8192];
            boolean ended = false;
            long lastTick = System.nanoTime();
            while (!released) {
                long now = System.nanoTime();
                if (playWhenReady && state == STATE_READY) {
                    positionMs = Math.min(positionMs + (now - lastTick) / 1000000, bytesRead / BYTES_PER_MS);
                }
                lastTick = now;
                if (ended && positionMs >= bytesRead / BYTES_PER_MS) {
                    setState(STATE_ENDED);
                    return;
                }
                if (ended || state == STATE_READY && (!playWhenReady || bytesRead / BYTES_PER_MS > positionMs + BUFFER_MS)) {
                    Thread.sleep(20);
                } else if (source.read(buffer, 0, buffer.length) < 0) {
                    ended = true;
                } else if (state != STATE_READY) {
                    setState(STATE_READY);
                }
            }
        } catch (IOException e) {
            post(() -> listener.onPlayerError(e));
        } catch (InterruptedException ignored) {
        } finally {
            try {
                source.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void setState(int newState) {
        state = newState;
        post(() -> listener.onPlayerStateChanged(playWhenReady, newState));
    }

    /** Events reach the listener on the thread that made the player, unless it was released meanwhile. */
    private void post(Runnable event) {
        handler.post(() -> {
            if (!released) {
                event.run();
            }
        });
    }

    public int getPlaybackState() {
        return state;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public long getCurrentPosition() {
        return positionMs;
    }

    /** 0 while the length is unknown (live streams). */
    public long getDuration() {
        return length < 0 ? 0 : length / BYTES_PER_MS;
    }

    public int getBufferedPercentage() {
        return length <= 0 ? 0 : (int) (bytesRead * 100 / length);
    }

    /** Stops reading; the loader closes the source on its own thread once its current read returns. */
    public void release() {
        released = true;
    }
}
