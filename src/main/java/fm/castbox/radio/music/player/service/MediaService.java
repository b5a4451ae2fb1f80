package fm.castbox.radio.music.player.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bumptech.glide.g_2;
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
import rx.e_2;

/**
 * Playback service; besides notification setup it feeds each timeSubject value through a chain
 * that posts the current item's radio channel.
 */
public class MediaService extends BasePlaylistService {
    // Player configuration options
    private final static float DUCK_VOLUME = 0.1f;

    private final ScreenOffReceiver screenOffReceiver = new ScreenOffReceiver();

    @Inject public EventBusManager eventBus;
    @Inject public DataManager dataManager;

    private Bitmap defaultBitmap;
    private Bitmap largeArtwork;
    private Subscription subscription;

    private rx.f.b_2<Long> timeSubject = rx.f.b_2.i();

    @Override
    public void onCreate() {
        super.onCreate();
        // init resource
        RadioBoxApplication.getInstance(this).getAppComponent().inject(this);

        // eventBus is only set by the injection above, so this post must stay after it; it
        // announces the current state and item on creation.
        eventBus.postOnMainThread(new PlaybackStateEvent(x(), (RadioMediaItem)z().a()));

        // The chain runs IsPlayingFunc, CurrentItemFunc, HasRadioChannelFunc, RadioChannelFunc,
        // then ChannelUpdateAction posts the channel; errors go to ErrorLogAction.
        // RadioChannelFunc does no null check itself and relies on HasRadioChannelFunc running
        // before it.
        subscription = timeSubject.c(e_2.a(
                10L, TimeUnit.SECONDS)).c(IsPlayingFunc.create(this))
                .e(CurrentItemFunc.create(this)).c(HasRadioChannelFunc.getInstance())
                .e(RadioChannelFunc.getInstance())
                .a(ChannelUpdateAction.create(this), ErrorLogAction.getInstance());

        // Registered here and unregistered in onDestroy; keep the two paired, since unregistering
        // a receiver that was never registered throws.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    /**
     * The Long argument is ignored; it only comes from timeSubject. Returns false while h is null.
     */
    Boolean isPlaybackActive(Long aLong) {
        return h != null && h.e();
    }

    RadioMediaItem getCurrentItem(Long aLong) {
        return getPlayerManager().l();
    }

    void postChannelUpdate(RadioChannel api) {
        eventBus.postOnMainThread(api);
    }

    @Override
    protected void a(int position, com.devbrackets.android.playlistcore.e.b_2 item) {
        updateLargeNotificationImage(position, (RadioMediaItem)item);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        super.onDestroy();
    }

    @Override
    protected void G() {
        D();
        q = false;
        d.a.a_2.a("performOnMediaCompletion...");
    }

    @Override
    protected com.devbrackets.android.playlistcore.a.a_2 p() {
        Context context = getApplicationContext();
        com.devbrackets.android.exomedia.core.a.a_2 renderBuilder;
        com.devbrackets.android.exomedia.c.a_2 capabilities = new com.devbrackets.android.exomedia.c.a_2();
        boolean preferExtensionDecoders = capabilities.a(context);
        // OkHttpMediaPlayer is used only when capabilities.a(context) is true; otherwise the
        // library's own builder is used.
        if (preferExtensionDecoders) {
            renderBuilder = new OkHttpMediaPlayer(context);
        } else {
            renderBuilder = new com.devbrackets.android.exomedia.core.b.b_2(context);
        }

        com.devbrackets.android.exomedia.a_2 player = new com.devbrackets.android.exomedia.a_2(renderBuilder);
        return new ExoPlayerAdapter(player);
    }

    @Override
    protected int b() {
        return 1564;
    }


    @Override
    protected com.devbrackets.android.playlistcore.e.a_2 r() {
        return getPlayerManager();
    }


    /**
     * The same application-wide instance SleepTimer uses, so both act on one playback state.
     */
    protected PlaylistConfig getPlayerManager() {
        return RadioBoxApplication.getPlayerManager();
    }

    @Override
    protected float q() {
        // DUCK_VOLUME is 0.1, a tenth of full volume.
        return DUCK_VOLUME;
    }

    @Override
    protected void a(PlaylistServiceCore.b_2 state) {
        super.a(state);
    }

    @Override
    protected void o() {
        super.o();
        d.a.a_2.a("setPlaybackState state %s", x());
    }

    @Override
    protected void n() {
        super.n();

        // Pushes a value into the channel chain; the value itself is never read.
        timeSubject.onNext(0L);
    }

    @Override
    protected PendingIntent c() {
        Intent openUI = new Intent(getApplicationContext(), MainActivity.class);
        // A fixed request code with FLAG_UPDATE_CURRENT makes repeated calls reuse one
        // PendingIntent and refresh its intent instead of adding new ones.
        return PendingIntent.getActivity(getApplicationContext(), 332, openUI, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    // Optional Configuration Items
    @Override
    protected Bitmap d() {
        // Decoded once and cached; h() shares the same field, so both return one bitmap.
        if (defaultBitmap == null) {
            defaultBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        }
        return defaultBitmap;
    }

    @Override
    protected int e() {
        return R.mipmap.ic_notification;
    }


    protected void updateLargeNotificationImage(int pos, RadioMediaItem item) {
        // A null item leaves the current artwork unchanged, and so does an empty thumbnail URL.
        if (item == null) {
            return;
        }

        d.a.a_2.a("updateLargeNotificationImage getThumbnailUrl %s", item.getThumbnailUrl());

        if (!TextUtils.isEmpty(item.getThumbnailUrl())) {
            g_2.b(getApplicationContext())
                    .a(item.getThumbnailUrl())
                    .j()
                    .a(GlideConfig.AP_DISK_CACHE_STRATEGY)
                    .a(new com.bumptech.glide.f.b.g<Bitmap>(100, 100) {
                        @Override
                        public void a(Bitmap bitmap, com.bumptech.glide.f.a.c_2 animation) {
                            // Runs later, when the load finishes; until then f() returns the
                            // previous artwork, or null before any load. A null bitmap falls back
                            // to the launcher icon.
                            largeArtwork = bitmap;
                            if (largeArtwork == null) {
                                largeArtwork = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                            }
                            MediaService.this.j();
                        }
                    });
        }
    }

    @Override
    protected Bitmap f() {
        return largeArtwork;
    }

    @Override
    protected Bitmap h() {
        if (defaultBitmap == null) {
            defaultBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        }
        return defaultBitmap;
    }

}
