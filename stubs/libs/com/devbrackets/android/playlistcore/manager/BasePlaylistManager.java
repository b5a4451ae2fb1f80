// Stand-in for PlaylistCore 1.x (not served): starts the playlist service with its actions and
// passes the service's item changes, states and progress to every registered listener.
package com.devbrackets.android.playlistcore.manager;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import com.devbrackets.android.playlistcore.event.MediaProgress;
import com.devbrackets.android.playlistcore.event.PlaylistItemChange;
import com.devbrackets.android.playlistcore.listener.PlaylistListener;
import com.devbrackets.android.playlistcore.listener.ProgressListener;
import com.devbrackets.android.playlistcore.service.PlaylistServiceCore;
import com.devbrackets.android.playlistcore.service.RemoteActions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BasePlaylistManager<I extends IPlaylistItem> {
    private final List<PlaylistListener<I>> playlistListeners = new CopyOnWriteArrayList<>();
    private final List<ProgressListener> progressListeners = new CopyOnWriteArrayList<>();
    private PlaylistServiceCore service;
    private PlaylistItemChange<I> currentItemChange;
    private MediaProgress currentProgress;

    protected abstract Application getApplication();

    protected abstract Class<? extends Service> getMediaServiceClass();

    public abstract I getCurrentItem();

    /** Moves to the next item; returns it, or null past the end. */
    public abstract I next();

    public abstract boolean isNextAvailable();

    public abstract boolean isPreviousAvailable();

    public void play(long seekPosition, boolean startPaused) {
        getApplication().startService(serviceIntent(RemoteActions.ACTION_START_SERVICE)
                .putExtra(RemoteActions.ACTION_EXTRA_SEEK_POSITION, seekPosition)
                .putExtra(RemoteActions.ACTION_EXTRA_START_PAUSED, startPaused));
    }

    public void invokePausePlay() {
        getApplication().startService(serviceIntent(RemoteActions.ACTION_PLAY_PAUSE));
    }

    public void invokeSeekEnded(long seekPosition) {
        getApplication().startService(serviceIntent(RemoteActions.ACTION_SEEK_ENDED)
                .putExtra(RemoteActions.ACTION_EXTRA_SEEK_POSITION, seekPosition));
    }

    private Intent serviceIntent(String action) {
        return new Intent(getApplication(), getMediaServiceClass()).setAction(action);
    }

    public PlaylistServiceCore.PlaybackState getCurrentPlaybackState() {
        return service == null ? PlaylistServiceCore.PlaybackState.STOPPED : service.getCurrentPlaybackState();
    }

    /** The last change the service reported, or null before any. */
    public PlaylistItemChange<I> getCurrentItemChange() {
        return currentItemChange;
    }

    public MediaProgress getCurrentProgress() {
        return currentProgress;
    }

    public void registerPlaylistListener(PlaylistListener<I> listener) {
        if (!playlistListeners.contains(listener)) {
            playlistListeners.add(listener);
        }
    }

    public void unRegisterPlaylistListener(PlaylistListener<I> listener) {
        playlistListeners.remove(listener);
    }

    public void registerProgressListener(ProgressListener listener) {
        if (!progressListeners.contains(listener)) {
            progressListeners.add(listener);
        }
    }

    public void unRegisterProgressListener(ProgressListener listener) {
        progressListeners.remove(listener);
    }

    public void registerService(PlaylistServiceCore service) {
        this.service = service;
    }

    public void unRegisterService() {
        service = null;
        currentProgress = null;
    }

    /** Called by the service, on the main thread, as are the two below. */
    public void onPlaylistItemChanged(I currentItem, boolean hasNext, boolean hasPrevious) {
        currentItemChange = new PlaylistItemChange<>(currentItem, hasNext, hasPrevious);
        // Every listener is told and the boolean each one returns is ignored, here and in the two
        // methods below, unlike the library, where a true return stops the remaining listeners
        // from being told.
        for (PlaylistListener<I> listener : playlistListeners) {
            listener.onPlaylistItemChanged(currentItem, hasNext, hasPrevious);
        }
    }

    public void onPlaybackStateChanged(PlaylistServiceCore.PlaybackState state) {
        for (PlaylistListener<I> listener : playlistListeners) {
            listener.onPlaybackStateChanged(state);
        }
    }

    public void onProgressUpdated(MediaProgress progress) {
        currentProgress = progress;
        for (ProgressListener listener : progressListeners) {
            listener.onProgressUpdated(progress);
        }
    }
}
