/*
 * Playlist service that plays RadioMediaItems through an ExoPlayerAdapter, builds the playback
 * notification with artwork, and reports the current radio channel while audio plays. onCreate
 * injects dependencies, posts the initial playback state and subscribes a chain that merges
 * notification-triggered ticks with a 10-second interval. Each tick is dropped unless playing and
 * then mapped to the current item and its channel, which is posted on the event bus. The
 * subscription and the screen-off receiver are created in onCreate and released in onDestroy.
 * Notification artwork is either a cached launcher bitmap or a thumbnail loaded asynchronously
 * with Glide.
 */
package fm.castbox.radio.music.player.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.devbrackets.android.playlistcore.service.BasePlaylistService;
import com.devbrackets.android.playlistcore.service.PlaylistServiceCore;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.RadioBoxApplication;
import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.data.model.RadioMediaItem;
import fm.castbox.radio.music.player.config.PlaylistConfig;
import fm.castbox.radio.music.player.engine.ExoPlayerAdapter;
import fm.castbox.radio.music.ui.main.MainActivity;
import fm.castbox.radio.music.util.EventBusManager;
import fm.castbox.radio.music.util.event.PlaybackStateEvent;
import fm.castbox.radio.music.util.glide.GlideConfig;
import fm.castbox.radio.music.util.recevice.ScreenOffReceiver;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscription;
import rx.Observable;
import timber.log.Timber;

public class MediaService extends BasePlaylistService {
    // Player configuration options
    private final static float DUCK_VOLUME = 0.1f;

    /**
     * Registered for ACTION_SCREEN_OFF in onCreate and unregistered in onDestroy; the two calls
     * must stay paired.
     */
    private final ScreenOffReceiver screenOffReceiver = new ScreenOffReceiver();

    /**
     * Filled by MediaServiceInjector during the inject call in onCreate and null before it.
     */
    @Inject public EventBusManager eventBus;
    @Inject public DataManager dataManager;

    private Bitmap defaultBitmap;
    /**
     * Null until the first Glide load for a thumbnail finishes.
     */
    private Bitmap largeArtwork;
    private Subscription subscription;

    /**
     * Being a PublishSubject, it passes only values sent after the subscription exists;
     * updateNotification sends 0L into it.
     */
    private rx.subjects.PublishSubject<Long> timeSubject = rx.subjects.PublishSubject.create();

    @Override
    public void onCreate() {
        super.onCreate();
        // init resource
        RadioBoxApplication.getInstance(this).getAppComponent().inject(this);

        eventBus.postOnMainThread(new PlaybackStateEvent(getCurrentPlaybackState(), (RadioMediaItem)getCurrentItemChange().getCurrentItem()));

        // The first interval tick comes after 10 s, so a notification update at 3 s gives an
        // earlier check through timeSubject. Interval ticks run on RxJava's computation scheduler
        // by default, and subject ticks on the thread that calls updateNotification.
        subscription = timeSubject.mergeWith(Observable.interval(
                10L, TimeUnit.SECONDS)).filter(IsPlayingFunc.create(this))
                .map(CurrentItemFunc.create(this)).filter(HasRadioChannelFunc.getInstance())
                .map(RadioChannelFunc.getInstance())
                .subscribe(ChannelUpdateAction.create(this), ErrorLogAction.getInstance());

        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    /**
     * The Long argument, a tick of timeSubject or of the 10 s interval, is ignored. Returns false while audioPlayer is null.
     */
    Boolean isPlaybackActive(Long aLong) {
        // Either tick source lands here first, so no item or channel lookup happens while paused.
        return audioPlayer != null && audioPlayer.isPlaying();
    }

    RadioMediaItem getCurrentItem(Long aLong) {
        // Can yield null, which HasRadioChannelFunc then filters out.
        return getPlayerManager().getCurrentItem();
    }

    void postChannelUpdate(RadioChannel channel) {
        eventBus.postOnMainThread(channel);
    }

    @Override
    protected void updateLargeNotificationImage(int size, com.devbrackets.android.playlistcore.manager.IPlaylistItem item) {
        // Narrows the library's item type to the RadioMediaItem overload; any other item type
        // throws ClassCastException.
        updateLargeNotificationImage(size, (RadioMediaItem)item);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        // Unsubscribing stops the 10-second interval; the check skips the call if the subscription
        // already ended.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        super.onDestroy();
    }

    @Override
    protected void performOnMediaCompletion() {
        // On completion the service advances to the next item, then clears the library's
        // immediatelyPause flag.
        performNext();
        immediatelyPause = false;
        Timber.d("performOnMediaCompletion...");
    }

    @Override
    protected com.devbrackets.android.playlistcore.api.AudioPlayerApi getNewAudioPlayer() {
        Context context = getApplicationContext();
        com.devbrackets.android.exomedia.core.api.MediaPlayerApi mediaPlayer;
        // OkHttpMediaPlayer is used only when the device supports ExoPlayer; otherwise Android's own
        // MediaPlayer is used.
        if (new com.devbrackets.android.exomedia.util.DeviceUtil().supportsExoPlayer(context)) {
            // Plays through ExoPlayer with OkHttp-backed data sources for non-adaptive streams.
            mediaPlayer = new OkHttpMediaPlayer(context);
        } else {
            mediaPlayer = new com.devbrackets.android.exomedia.core.audio.NativeMediaPlayer(context);
        }

        com.devbrackets.android.exomedia.EMAudioPlayer player = new com.devbrackets.android.exomedia.EMAudioPlayer(mediaPlayer);
        // The adapter registers itself for the player's callbacks in its constructor.
        return new ExoPlayerAdapter(player);
    }

    @Override
    protected int getNotificationId() {
        // A fixed id makes each update replace the same notification instead of adding a new one.
        return 1564;
    }


    @Override
    protected com.devbrackets.android.playlistcore.manager.BasePlaylistManager getPlaylistManager() {
        // Both methods return the same app-wide PlaylistConfig held by RadioBoxApplication.
        return getPlayerManager();
    }


    protected PlaylistConfig getPlayerManager() {
        return RadioBoxApplication.getPlayerManager();
    }

    @Override
    protected float getAudioDuckVolume() {
        return DUCK_VOLUME;
    }

    @Override
    protected void setPlaybackState(PlaylistServiceCore.PlaybackState state) {
        super.setPlaybackState(state);
    }

    @Override
    protected void updateRemoteViews() {
        super.updateRemoteViews();
        Timber.d("setPlaybackState state %s", getCurrentPlaybackState());
    }

    @Override
    protected void updateNotification() {
        super.updateNotification();

        // Sending 0L runs the channel check right after each notification refresh instead of
        // waiting for the next 10-second tick.
        timeSubject.onNext(0L);
    }

    @Override
    protected PendingIntent getNotificationClickPendingIntent() {
        Intent openUI = new Intent(getApplicationContext(), MainActivity.class);
        // FLAG_UPDATE_CURRENT reuses the PendingIntent for request code 332 and updates its
        // extras.
        return PendingIntent.getActivity(getApplicationContext(), 332, openUI, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    // Optional Configuration Items
    @Override
    protected Bitmap getDefaultLargeNotificationImage() {
        // Decoded once and cached; getRemoteViewArtwork() shares the same field, so both return one bitmap.
        if (defaultBitmap == null) {
            defaultBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        }
        return defaultBitmap;
    }

    @Override
    protected int getNotificationIconRes() {
        return R.mipmap.ic_notification;
    }


    protected void updateLargeNotificationImage(int size, RadioMediaItem item) {
        // A null item, or an empty thumbnail URL below, leaves largeArtwork unchanged.
        if (item == null) {
            return;
        }

        Timber.d("updateLargeNotificationImage getThumbnailUrl %s", item.getThumbnailUrl());

        if (!TextUtils.isEmpty(item.getThumbnailUrl())) {
            Glide.with(getApplicationContext())
                    .load(item.getThumbnailUrl())
                    .asBitmap()
                    .diskCacheStrategy(GlideConfig.AP_DISK_CACHE_STRATEGY)
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>(100, 100) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation animation) {
                            // Runs later, when the load finishes; until then getLargeNotificationImage() returns the
                            // previous artwork, or null before any load. A null bitmap falls back
                            // to the launcher icon.
                            largeArtwork = bitmap;
                            if (largeArtwork == null) {
                                largeArtwork = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                            }
                            // Lets the base class rebuild the notification with the new artwork.
                            MediaService.this.onLargeNotificationImageUpdated();
                        }
                    });
        }
    }

    @Override
    protected Bitmap getLargeNotificationImage() {
        return largeArtwork;
    }

    @Override
    protected Bitmap getRemoteViewArtwork() {
        // Same lazy decode as getDefaultLargeNotificationImage, so the decode happens at most once
        // for both methods.
        if (defaultBitmap == null) {
            defaultBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        }
        return defaultBitmap;
    }

}
