/*
 * Wraps an EMAudioPlayer so the playlist library can drive it through AudioPlayerApi. The
 * constructor makes this object the target of all five ExoMedia callbacks, which BasePlayer then
 * forwards to playlistcore listeners. Every other method delegates directly to the wrapped player.
 */
package fm.castbox.radio.music.player.engine;

import android.content.Context;
import android.net.Uri;

import com.devbrackets.android.exomedia.EMAudioPlayer;

public class ExoPlayerAdapter extends BasePlayer implements com.devbrackets.android.playlistcore.api.AudioPlayerApi {
    private EMAudioPlayer player;

    public ExoPlayerAdapter(EMAudioPlayer player) {
        this.player = player;

        // Registration must happen here, or BasePlayer's callbacks would never fire and playlist
        // listeners would miss prepare, completion, seek, buffer and error events.
        player.setOnErrorListener(this);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnBufferUpdateListener(this);
        player.setOnSeekCompletionListener(this);
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void play() {
        // The playlist API's play maps to the ExoMedia start call.
        player.start();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void stop() {
        player.stopPlayback();
    }

    @Override
    public void reset() {
        player.reset();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        player.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void seekTo(long milliseconds) {
        // The long position is narrowed to int; values above 2,147,483,647 ms, about 24.8 days,
        // wrap around when cast.
        player.seekTo((int)milliseconds);
    }

    @Override
    public void setStreamType(int streamType) {
        player.setAudioStreamType(streamType);
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        player.setWakeMode(context, mode);
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        player.setDataSource(context, uri);
    }

    @Override
    public void prepareAsync() {
        player.prepareAsync();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public int getBufferedPercent() {
        // Reads the percentage live from the player instead of using BasePlayer's cached
        // bufferPercent.
        return player.getBufferPercentage();
    }

}
