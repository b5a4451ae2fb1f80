// Stand-in for PlaylistCore 1.x (not served): the playback service. Plays the manager's current
// item on the audio player the subclass gives, moves through the playback states, polls progress
// and handles seeks and audio focus.
package com.devbrackets.android.playlistcore.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import com.devbrackets.android.playlistcore.api.AudioPlayerApi;
import com.devbrackets.android.playlistcore.api.MediaPlayerApi;
import com.devbrackets.android.playlistcore.event.MediaProgress;
import com.devbrackets.android.playlistcore.event.PlaylistItemChange;
import com.devbrackets.android.playlistcore.listener.OnMediaCompletionListener;
import com.devbrackets.android.playlistcore.listener.OnMediaErrorListener;
import com.devbrackets.android.playlistcore.listener.OnMediaPreparedListener;
import com.devbrackets.android.playlistcore.manager.BasePlaylistManager;
import com.devbrackets.android.playlistcore.manager.IPlaylistItem;

public abstract class PlaylistServiceCore<I extends IPlaylistItem, M extends BasePlaylistManager<I>> extends Service
        implements AudioManager.OnAudioFocusChangeListener, OnMediaPreparedListener, OnMediaCompletionListener,
        OnMediaErrorListener {
    public enum PlaybackState {
        RETRIEVING, PREPARING, PLAYING, PAUSED, SEEKING, STOPPED, ERROR
    }

    private static final long PROGRESS_POLL_MS = 1000;

    protected AudioPlayerApi audioPlayer;
    protected boolean immediatelyPause;
    protected I currentPlaylistItem;
    protected PlaybackState currentState = PlaybackState.STOPPED;
    private long seekToPosition;
    private boolean pausedForFocusLoss;
    private final Handler handler = new Handler();
    private final Runnable progressPoll = new Runnable() {
        @Override public void run() {
            getPlaylistManager().onProgressUpdated(new MediaProgress(audioPlayer.getCurrentPosition(),
                    audioPlayer.getBufferedPercent(), audioPlayer.getDuration()));
            handler.postDelayed(this, PROGRESS_POLL_MS);
        }
    };

    protected abstract AudioPlayerApi getNewAudioPlayer();

    protected abstract float getAudioDuckVolume();

    protected abstract M getPlaylistManager();

    protected abstract void updateNotification();

    protected abstract void updateRemoteViews();

    @Override public void onCreate() {
        super.onCreate();
        getPlaylistManager().registerService(this);
    }

    @Override public IBinder onBind(Intent intent) {
        return null;
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if (RemoteActions.ACTION_START_SERVICE.equals(action)) {
            seekToPosition = intent.getLongExtra(RemoteActions.ACTION_EXTRA_SEEK_POSITION, 0);
            immediatelyPause = intent.getBooleanExtra(RemoteActions.ACTION_EXTRA_START_PAUSED, false);
            startItemPlayback();
        } else if (RemoteActions.ACTION_PLAY_PAUSE.equals(action)) {
            performPlayPause();
        } else if (RemoteActions.ACTION_NEXT.equals(action)) {
            performNext();
        } else if (RemoteActions.ACTION_STOP.equals(action)) {
            performStop();
        } else if (RemoteActions.ACTION_SEEK_ENDED.equals(action)) {
            performSeek(intent.getLongExtra(RemoteActions.ACTION_EXTRA_SEEK_POSITION, 0));
        }
        return START_NOT_STICKY;
    }

    @Override public void onDestroy() {
        relaxResources();
        getPlaylistManager().unRegisterService();
        super.onDestroy();
    }

    public PlaybackState getCurrentPlaybackState() {
        return currentState;
    }

    public PlaylistItemChange<I> getCurrentItemChange() {
        return new PlaylistItemChange<>(currentPlaylistItem, getPlaylistManager().isNextAvailable(),
                getPlaylistManager().isPreviousAvailable());
    }

    protected void startItemPlayback() {
        setPlaybackState(PlaybackState.RETRIEVING);
        currentPlaylistItem = getPlaylistManager().getCurrentItem();
        if (currentPlaylistItem == null) {
            performStop();
            return;
        }
        mediaItemChanged();

        if (audioPlayer == null) {
            audioPlayer = getNewAudioPlayer();
            audioPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            audioPlayer.setStreamType(AudioManager.STREAM_MUSIC);
            audioPlayer.setOnMediaPreparedListener(this);
            audioPlayer.setOnMediaCompletionListener(this);
            audioPlayer.setOnMediaErrorListener(this);
        } else {
            audioPlayer.reset();
        }
        ((AudioManager) getSystemService(AUDIO_SERVICE)).requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        // Only the streaming URL is used; the library plays the item's downloaded media URI
        // instead when one is set.
        audioPlayer.setDataSource(this, Uri.parse(currentPlaylistItem.getMediaUrl()));
        setPlaybackState(PlaybackState.PREPARING);
        audioPlayer.prepareAsync();
    }

    protected void mediaItemChanged() {
        PlaylistItemChange<I> change = getCurrentItemChange();
        getPlaylistManager().onPlaylistItemChanged(change.getCurrentItem(), change.hasNext(), change.hasPrevious());
    }

    @Override public void onPrepared(MediaPlayerApi mediaPlayerApi) {
        if (seekToPosition > 0) {
            audioPlayer.seekTo(seekToPosition);
            seekToPosition = 0;
        }
        if (immediatelyPause) {
            immediatelyPause = false;
            setPlaybackState(PlaybackState.PAUSED);
        } else {
            performPlay();
        }
    }

    @Override public void onCompletion(MediaPlayerApi mediaPlayerApi) {
        performOnMediaCompletion();
    }

    @Override public boolean onError(MediaPlayerApi mediaPlayerApi) {
        handler.removeCallbacks(progressPoll);
        setPlaybackState(PlaybackState.ERROR);
        return false;
    }

    protected void performOnMediaCompletion() {
        performNext();
    }

    protected void performNext() {
        getPlaylistManager().next();
        startItemPlayback();
    }

    /** While retrieving or preparing, playback starts once prepared; after an error or stop it starts again. */
    protected void performPlayPause() {
        if (currentState == PlaybackState.PLAYING) {
            performPause();
        } else if (currentState == PlaybackState.PAUSED) {
            performPlay();
        } else if (currentState == PlaybackState.ERROR || currentState == PlaybackState.STOPPED) {
            startItemPlayback();
        }
    }

    protected void performPlay() {
        audioPlayer.play();
        setPlaybackState(PlaybackState.PLAYING);
        handler.removeCallbacks(progressPoll);
        handler.post(progressPoll);
    }

    protected void performPause() {
        audioPlayer.pause();
        handler.removeCallbacks(progressPoll);
        setPlaybackState(PlaybackState.PAUSED);
    }

    /** Before playback starts there is no player to seek. */
    protected void performSeek(long position) {
        // The position goes straight to the player and the state never becomes SEEKING, unlike the
        // library, which reports SEEKING until the seek completes.
        if (audioPlayer != null) {
            audioPlayer.seekTo(position);
        }
    }

    protected void performStop() {
        relaxResources();
        setPlaybackState(PlaybackState.STOPPED);
        stopSelf();
    }

    private void relaxResources() {
        handler.removeCallbacks(progressPoll);
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.release();
            audioPlayer = null;
        }
        ((AudioManager) getSystemService(AUDIO_SERVICE)).abandonAudioFocus(this);
    }

    protected void setPlaybackState(PlaybackState state) {
        currentState = state;
        getPlaylistManager().onPlaybackStateChanged(state);
        updateNotification();
        updateRemoteViews();
    }

    @Override public void onAudioFocusChange(int focusChange) {
        if (audioPlayer == null) {
            return;
        }
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                audioPlayer.setVolume(1f, 1f);
                if (pausedForFocusLoss && currentState == PlaybackState.PAUSED) {
                    performPlay();
                }
                pausedForFocusLoss = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                audioPlayer.setVolume(getAudioDuckVolume(), getAudioDuckVolume());
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                pausedForFocusLoss = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                        && currentState == PlaybackState.PLAYING;
                if (currentState == PlaybackState.PLAYING) {
                    performPause();
                }
                break;
        }
    }
}
