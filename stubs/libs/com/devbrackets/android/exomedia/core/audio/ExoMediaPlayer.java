// Stand-in for ExoMedia 3.x (not served): the ExoPlayer-backed engine; its renderer builder gives
// the data source the ExoPlayer stand-in reads.
package com.devbrackets.android.exomedia.core.audio;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import com.devbrackets.android.exomedia.core.ListenerMux;
import com.devbrackets.android.exomedia.core.api.MediaPlayerApi;
import com.devbrackets.android.exomedia.core.builder.RenderBuilder;
import com.devbrackets.android.exomedia.type.MediaSourceType;
import com.devbrackets.android.exomedia.util.DrmProvider;
import com.google.android.exoplayer.ExoPlayer;

public class ExoMediaPlayer implements MediaPlayerApi, ExoPlayer.Listener {
    protected final Context context;
    protected DrmProvider drmProvider;
    protected int audioStreamType = AudioManager.STREAM_MUSIC;

    private ListenerMux listenerMux;
    private RenderBuilder renderBuilder;
    private ExoPlayer player;
    private PowerManager.WakeLock wakeLock;
    private boolean prepared;
    private int bufferPercent;

    public ExoMediaPlayer(Context context) {
        this.context = context;
    }

    protected String getUserAgent() {
        return "ExoMedia (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    /** HLS, DASH and Smooth Streaming are read as plain bytes too: no manifest parsing here. */
    protected RenderBuilder getRendererBuilder(MediaSourceType type, Uri uri) {
        return new RenderBuilder(context, getUserAgent(), uri.toString(), null, audioStreamType);
    }

    @Override public void setDataSource(Context context, Uri uri) {
        renderBuilder = getRendererBuilder(MediaSourceType.get(uri), uri);
    }

    @Override public void prepareAsync() {
        stop();
        player = new ExoPlayer(this);
        renderBuilder.buildRenderers(player);
    }

    @Override public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == ExoPlayer.STATE_READY && !prepared) {
            prepared = true;
            listenerMux.onPrepared();
        } else if (playbackState == ExoPlayer.STATE_ENDED) {
            listenerMux.onCompletion();
        }
        if (player != null && player.getBufferedPercentage() != bufferPercent) {
            bufferPercent = player.getBufferedPercentage();
            listenerMux.onBufferingUpdate(bufferPercent);
        }
    }

    @Override public void onPlayerError(Exception error) {
        listenerMux.onError();
    }

    @Override public void reset() {
        stop();
        renderBuilder = null;
    }

    @Override public boolean isPlaying() {
        return player != null && player.getPlayWhenReady() && player.getPlaybackState() == ExoPlayer.STATE_READY;
    }

    @Override public void start() {
        if (player != null) {
            player.setPlayWhenReady(true);
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }

    @Override public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override public void stop() {
        pause();
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        bufferPercent = 0;
    }

    @Override public void release() {
        reset();
    }

    @Override public int getDuration() {
        return player == null ? 0 : (int) player.getDuration();
    }

    @Override public int getCurrentPosition() {
        return player == null ? 0 : (int) player.getCurrentPosition();
    }

    @Override public int getBufferedPercent() {
        return bufferPercent;
    }

    @Override public void setAudioStreamType(int streamType) {
        audioStreamType = streamType;
    }

    /** The streams played are live and unseekable: the seek completes where playback is. */
    @Override public void seekTo(int milliseconds) {
        // Playback does not move: the seek is reported as complete at once, where ExoMedia's
        // ExoPlayer engine seeks the player to the given time before completion is reported.
        listenerMux.onSeekComplete();
    }

    /** There is no audio output to set the volume of. */
    @Override public void setVolume(float left, float right) {
    }

    @Override public void setWakeMode(Context context, int mode) {
        wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(mode, "ExoMedia");
        wakeLock.setReferenceCounted(false);
    }

    @Override public void setListenerMux(ListenerMux listenerMux) {
        this.listenerMux = listenerMux;
    }
}
