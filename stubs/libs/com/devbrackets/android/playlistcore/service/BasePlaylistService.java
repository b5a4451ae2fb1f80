// Stand-in for PlaylistCore 1.x (not served): adds the media-style notification and the media
// session (lock screen, media buttons) to the playback service, built from the subclass's hooks.
package com.devbrackets.android.playlistcore.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.media.session.MediaSession;

import com.devbrackets.android.playlistcore.manager.BasePlaylistManager;
import com.devbrackets.android.playlistcore.manager.IPlaylistItem;

public abstract class BasePlaylistService<I extends IPlaylistItem, M extends BasePlaylistManager<I>>
        extends PlaylistServiceCore<I, M> {
    private MediaSession mediaSession;

    protected abstract int getNotificationId();

    protected abstract int getNotificationIconRes();

    protected abstract PendingIntent getNotificationClickPendingIntent();

    protected abstract Bitmap getDefaultLargeNotificationImage();

    protected Bitmap getLargeNotificationImage() {
        return null;
    }

    /** The artwork of the media session (lock screen). */
    protected Bitmap getRemoteViewArtwork() {
        return null;
    }

    /** Called on each item change, to start loading the item's notification image. */
    protected void updateLargeNotificationImage(int size, I playlistItem) {
    }

    protected void onLargeNotificationImageUpdated() {
        updateNotification();
    }

    @Override public void onCreate() {
        super.onCreate();
        mediaSession = new MediaSession(this, getClass().getSimpleName());
        // This session callback handles no skip-to-previous or seek request, unlike the library's
        // media controls.
        mediaSession.setCallback(new MediaSession.Callback() {
            @Override public void onPlay() {
                if (currentState != PlaybackState.PLAYING) {
                    performPlayPause();
                }
            }

            @Override public void onPause() {
                if (currentState == PlaybackState.PLAYING) {
                    performPause();
                }
            }

            @Override public void onSkipToNext() {
                performNext();
            }

            @Override public void onStop() {
                performStop();
            }
        });
        mediaSession.setActive(true);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        mediaSession.release();
    }

    @Override protected void mediaItemChanged() {
        super.mediaItemChanged();
        updateLargeNotificationImage(getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height),
                currentPlaylistItem);
    }

    @Override protected void updateNotification() {
        if (currentPlaylistItem == null || currentState == PlaybackState.STOPPED) {
            stopForeground(true);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(getNotificationId());
            return;
        }
        boolean playing = currentState == PlaybackState.PLAYING;
        Bitmap image = getLargeNotificationImage() != null ? getLargeNotificationImage() : getDefaultLargeNotificationImage();
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(getNotificationIconRes())
                .setLargeIcon(image)
                .setContentTitle(currentPlaylistItem.getTitle())
                .setContentText(currentPlaylistItem.getAlbum())
                .setSubText(currentPlaylistItem.getArtist())
                .setContentIntent(getNotificationClickPendingIntent())
                .setDeleteIntent(actionIntent(RemoteActions.ACTION_STOP))
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        playing ? "Pause" : "Play", actionIntent(RemoteActions.ACTION_PLAY_PAUSE));
        if (getPlaylistManager().isNextAvailable()) {
            builder.addAction(android.R.drawable.ic_media_next, "Next", actionIntent(RemoteActions.ACTION_NEXT));
        }
        builder.addAction(android.R.drawable.ic_menu_close_clear_cancel, "Stop", actionIntent(RemoteActions.ACTION_STOP))
                .setStyle(new Notification.MediaStyle().setMediaSession(mediaSession.getSessionToken())
                        .setShowActionsInCompactView(0, 1));
        if (currentState == PlaybackState.PAUSED || currentState == PlaybackState.ERROR) {
            stopForeground(false);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(getNotificationId(), builder.build());
        } else {
            startForeground(getNotificationId(), builder.build());
        }
    }

    private PendingIntent actionIntent(String action) {
        Intent intent = new Intent(this, getClass()).setAction(action);
        return PendingIntent.getService(this, action.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override protected void updateRemoteViews() {
        if (currentPlaylistItem == null) {
            return;
        }
        mediaSession.setMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, currentPlaylistItem.getTitle())
                .putString(MediaMetadata.METADATA_KEY_ALBUM, currentPlaylistItem.getAlbum())
                .putString(MediaMetadata.METADATA_KEY_ARTIST, currentPlaylistItem.getArtist())
                .putBitmap(MediaMetadata.METADATA_KEY_ART, getRemoteViewArtwork())
                .build());
        int state = currentState == PlaybackState.PLAYING ? android.media.session.PlaybackState.STATE_PLAYING
                : currentState == PlaybackState.PAUSED ? android.media.session.PlaybackState.STATE_PAUSED
                : currentState == PlaybackState.ERROR ? android.media.session.PlaybackState.STATE_ERROR
                : currentState == PlaybackState.STOPPED ? android.media.session.PlaybackState.STATE_STOPPED
                : android.media.session.PlaybackState.STATE_BUFFERING;
        mediaSession.setPlaybackState(new android.media.session.PlaybackState.Builder()
                .setActions(android.media.session.PlaybackState.ACTION_PLAY_PAUSE | android.media.session.PlaybackState.ACTION_PLAY
                        | android.media.session.PlaybackState.ACTION_PAUSE | android.media.session.PlaybackState.ACTION_SKIP_TO_NEXT
                        | android.media.session.PlaybackState.ACTION_STOP)
                .setState(state, audioPlayer == null ? 0 : audioPlayer.getCurrentPosition(), 1f)
                .build());
    }
}
