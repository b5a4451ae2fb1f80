/*
 * Runs a full-screen player shown over the keyguard. It mirrors the shared playlist manager's
 * current station, playback state and progress, lets the user toggle play/pause, and closes on a
 * rightward slide, the settings icon or an EnableEvent that disables it. Listeners are registered
 * with the manager in onResume and removed in onStop, and onResume also pulls the current state so
 * the screen is right after returning to the foreground. Station artwork sets a palette-based
 * scrim and blurred background and spins while playing. A timer stream periodically requests a
 * native ad that slides up over the artwork and slides back down when released.
 */
package fm.castbox.radio.music.ui.settings.screenlock;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.devbrackets.android.exomedia.util.TimeFormatUtil;
import com.devbrackets.android.playlistcore.event.MediaProgress;
import com.devbrackets.android.playlistcore.event.PlaylistItemChange;
import com.devbrackets.android.playlistcore.listener.PlaylistListener;
import com.devbrackets.android.playlistcore.listener.ProgressListener;
import com.devbrackets.android.playlistcore.service.PlaylistServiceCore;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

import fm.castbox.eventlogger.EventLogger;
import fm.castbox.mopubads.NativeRendererFactory;
import fm.castbox.radio.music.R;
import fm.castbox.radio.music.RadioBoxApplication;
import fm.castbox.radio.music.data.RadioChannelCache;
import fm.castbox.radio.music.data.firebase.RemoteConfigManager;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.data.model.RadioMediaItem;
import fm.castbox.radio.music.player.config.PlaylistConfig;
import fm.castbox.radio.music.ui.base.activity.BaseActivity;
import fm.castbox.radio.music.ui.settings.SettingsActivity;
import fm.castbox.radio.music.util.AdPlacement;
import fm.castbox.radio.music.util.AnimationHelper;
import fm.castbox.radio.music.util.BlurUtils;
import fm.castbox.radio.music.util.DisplayUtils;
import fm.castbox.radio.music.util.EventBusManager;
import fm.castbox.radio.music.util.ads.AdConfig;
import fm.castbox.radio.music.util.constants.AppConstants;
import fm.castbox.radio.music.util.event.EnableEvent;
import fm.castbox.radio.music.util.glide.GlideConfig;
import fm.castbox.radio.music.util.palette.ColorUtils;
import fm.castbox.radio.music.util.palette.PaletteUtils;
import fm.castbox.radio.music.util.placeholder.BitmapUtils;
import fm.castbox.radio.music.util.views.SimpleDigitalClock;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity is itself the playlist, progress and ad-network listener. The ad callbacks reach it
 * because loadNativeAd passes this to setNetworkListener.
 */
public class ScreenLockActivity extends BaseActivity implements PlaylistListener<RadioMediaItem>,
        ProgressListener, MoPubNative.MoPubNativeNetworkListener {

    // 23 h 59 min, used when the stream reports no duration
    private static long maxLockMillis = 86340000L;
    /**
     * These views are assigned by ScreenLockActivity_ViewBinding, so they are null before binding
     * and after unbind.
     */
    @BindView(R.id.butPlay)
    ImageView mPlayPause;
    @BindView(R.id.bgImage)
    ImageView mBgImage;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.img_setting)
    ImageView img_setting;
    @BindView(R.id.tc_time)
    SimpleDigitalClock tc_time;
    @BindView(R.id.radio_title)
    TextView mTitle;
    @BindView(R.id.song_title)
    TextView mSong;
    @BindView(R.id.progress_bar)
    ProgressBar loadingBar;
    @BindView(R.id.txtvPosition)
    TextView txtvPosition;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    @BindView(R.id.radio_player_image)
    ImageView radioPlayerView;
    @BindView(R.id.tv_slide_unlock)
    TextView tv_slide_unlock;
    @BindView(R.id.rl_slide_unlock)
    RelativeLayout rl_slide_unlock;
    @BindView(R.id.adViewContainer)
    ViewGroup adContainer;
    /**
     * Null until the inject call in onCreate.
     */
    @Inject
    EventBusManager eventBusHelper;
    @Inject
    RemoteConfigManager remoteConfig;
    /**
     * Raw screen X coordinates for the slide gesture: downX is where the touch began and lastX is
     * where the last accepted move step ended.
     */
    float downX;
    float upX;
    float currentX;
    float lastX;
    /**
     * The colour drawn behind the sliding content. It stays 0, a fully transparent ARGB value,
     * until the first artwork palette is applied.
     */
    int scrimColor;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_screen_lock;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets this window appear above the lock screen and dismiss a non-secure keyguard.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);

        // Injection must happen before eventBusHelper and remoteConfig are used further down.
        getActivityComponent().inject(this);

        startTime = System.currentTimeMillis();
        // Taps are throttled to 500 ms windows: taps at 0, 200 and 600 ms toggle playback twice,
        // at 0 and 600. Errors are swallowed so the stream stays subscribed.
        clickSubject = rx.subjects.PublishSubject.create();
        // Play/pause taps are pushed into clickSubject; only what this chain emits reaches
        // togglePlayPause, on the main thread.
        clickSubject.throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::togglePlayPause, throwable -> {
                });

        // Hardware volume keys adjust the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        orientation = getResources().getConfiguration().orientation;

        getWindow().setFormat(PixelFormat.TRANSPARENT);

        // The root consumes every touch, so the whole screen acts as the unlock slider.
        ll_root.setOnTouchListener(this::onSlideTouch);

        img_setting.setOnClickListener(this::onSettingsClick);

        // The status bar starts as translucent black and is later recoloured from the artwork
        // palette in applyPalette.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.black_alpha87));
        }

        // Enables the @Subscribe handlers onSongTitle and lockSreenFinish. The matching unregister
        // is in onDestroy.
        eventBusHelper.register(this);

        long adInterval = remoteConfig.getLong("locker_ad_refresh_interval");

        // A remote value of 0 is treated as unset and becomes 60 seconds.
        if (adInterval == 0) {
            adInterval = 60L;
        }

        // Refresh ticks come from adTimerSubject, a one-shot at 3 s and a repeating interval, and
        // at most one passes per 45 s. With an interval of 30: ticks at 3, 30, 60, 90 and 120 s
        // pass only at 3, 60 and 120, because each pass opens a 45 s window.
        adTimerSubject.mergeWith(Observable.timer(3, TimeUnit.SECONDS))
                .mergeWith(Observable.interval(adInterval, TimeUnit.SECONDS))
                .throttleFirst(45, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAdRefreshTick);
    }

    /**
     * Any value pushed here joins the ad refresh stream and is subject to the same 45 s throttle.
     */
    rx.subjects.PublishSubject<Long> adTimerSubject = rx.subjects.PublishSubject.create();

    /**
     * Reached only through the throttled clickSubject chain, and the tap value is ignored. It
     * needs playlistManager, which is set in onResume.
     */
    void togglePlayPause(Long tap) {
        playlistManager.invokePausePlay();
    }

    void onAdRefreshTick(Long tick) {
        loadNativeAd();
    }

    /**
     * resumed tracks the foreground state. adDisplayed is set true on resume and set from resumed
     * when an ad loads; loadNativeAd combines the two to decide on a replacement.
     */
    boolean resumed = false;
    boolean adDisplayed = false;

    /**
     * touchSlop is the minimum rightward step in pixels that moves the content. scrollOffset is
     * the total distance scrolled, so it can be undone on release.
     */
    float touchSlop = 5f;
    int scrollOffset = 0;

    boolean onSlideTouch(View v, MotionEvent event) {

        // The slide scrolls the parent of ll_root, so the whole content moves and reveals the
        // parent's background.
        ViewGroup parent = (ViewGroup) ll_root.getParent();
        // Show the scrim colour behind the sliding content.

        parent.setBackgroundColor(scrimColor);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getRawX();
                lastX = event.getRawX();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                currentX = event.getRawX();
                float dx = currentX - lastX;
                // Only rightward steps of at least touchSlop move the content. Smaller steps keep
                // lastX unchanged, so they add up until they cross the threshold, and leftward
                // moves never scroll.
                if (dx >= touchSlop) {
                    // A negative scrollBy shifts the content to the right by dx.
                    parent.scrollBy(-(int) dx, 0);
                    scrollOffset += (int) dx;
                    lastX = currentX;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                upX = event.getRawX();
                // Releasing more than 150 px right of the touch-down point unlocks. For example, a
                // drag from 100 to 300 closes the screen, while a drag from 100 to 200 scrolls
                // back by scrollOffset and resets it.
                final float slop = 150;
                if (upX - downX > slop) {
                    closeLockScreen();
                } else {
                    parent.scrollBy(scrollOffset, 0);
                    scrollOffset = 0;
                }
                break;
            }
            default:
                break;
        }
        // Returning true on ACTION_DOWN is what makes the later MOVE and UP events arrive here.
        return true;
    }

    void onSettingsClick(View view) {
        startActivity(new Intent(this, SettingsActivity.class));
        // Finishing removes the lock screen so settings is not left behind it.
        finish();
    }

    private void closeLockScreen() {
        finish();
    }

    private long lastPosition = 0;

    /**
     * Called on each onResume; setting the listener again replaces the previous one.
     */
    private void setupPlayPauseListener() {
        mPlayPause.setOnClickListener(this::onPlayPauseClick);
    }

    void onPlayPauseClick(View view) {
        clickSubject.onNext(1L);
    }

    private void setPlaying(final boolean playing) {
        updatePlayPauseImage(playing);
    }

    private void updatePlayPauseImage(boolean play) {
        // While playing, the "playing" artwork is shown; otherwise the "paused" artwork is shown.
        final int imageId = play ? R.mipmap.ic_media_playing_circle : R.mipmap.ic_media_paused_circle;
        timber.log.Timber.d("updatePlayPauseImage %s, %d", imageId, radioPlayerView.getId());
        mPlayPause.setImageResource(imageId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSongTitle(RadioChannelCache.SongInfo event) {
        try {
            RadioChannel radioChannel = currentItem.getRadioChannel();
            if (TextUtils.equals(event.getKey(), radioChannel.getKey())) {
                mSong.setText(event.getTitle());
            }
        } catch (Exception e) {
            mSong.setText("");
        }
    }

    protected int orientation;

    private rx.subjects.PublishSubject<Long> clickSubject;

    private RadioMediaItem currentItem;

    private PlaylistConfig playlistManager;

    private long startTime;

    /**
     * Sets the title, starts the artwork load and sizes the artwork as a square. The artwork is
     * shown only while no ad occupies the container.
     */
    public void bindRadioItem(RadioMediaItem mediaItem) {
        mTitle.setText(mediaItem.getTitle());
        try {
            // Glide calls bitmapLoadListener first and then delivers the 320x320 bitmap to the
            // target, which shows a cropped copy in the spinning artwork view.
            Glide.with(getApplicationContext()).load(mediaItem.getThumbnailUrl())
                    .asBitmap().diskCacheStrategy(GlideConfig.AP_DISK_CACHE_STRATEGY)
                    .listener(bitmapLoadListener)
                    .into(new SimpleTarget<Bitmap>(320, 320) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                            resource = BitmapUtils.getCroppedBitmap(resource);
                            radioPlayerView.setImageBitmap(resource);
                        }

                    });
        } catch (NullPointerException e) {
        }
        // The square side is two thirds of the smaller window edge: a 1080x1920 window gives 720
        // and 1280, so the side is 720.
        int width = DisplayUtils.getWindowWidth(getApplicationContext()) * 2 / 3;
        int height = DisplayUtils.getWindowHeight(getApplicationContext()) * 2 / 3;
        int shortEdge = Math.min(width, height);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) radioPlayerView.getLayoutParams();
        layoutParams.height = shortEdge;
        layoutParams.width = shortEdge;
        radioPlayerView.setLayoutParams(layoutParams);
        if (adContainer.getVisibility() != View.VISIBLE) {
            radioPlayerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the artwork's colours to the screen. Both callbacks return false, so Glide still
     * delivers the bitmap to the target in bindRadioItem.
     */
    private RequestListener<String, Bitmap> bitmapLoadListener = new RequestListener<String, Bitmap>() {
        @Override
        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(final Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
            // The palette is generated asynchronously, and applyPalette runs when it is ready.
            Palette.from(resource).generate(palette -> applyPalette(resource, palette));
            return false;
        }

        // Derives scrimColor from the vibrant swatch, then uses it for the blurred background, the
        // root tint and the status bar.
        void applyPalette(Bitmap resource, Palette palette) {
            int color = PaletteUtils.getPaletteVibrant(palette);
            scrimColor = ColorUtils.scrimify(color, true, 0.4f);

            try {
                // The artwork is blurred with radius 32. If blurring throws, the background falls
                // back to the flat scrim colour.
                Bitmap blurBitmap = BlurUtils.blur(resource, 32, false);
                mBgImage.setImageBitmap(blurBitmap);
            } catch (Throwable ignored) {
                mBgImage.setBackgroundColor(scrimColor);
            }

            // The root gets the scrim at 66% alpha, so the blurred image shows through.
            ll_root.setBackgroundColor(ColorUtils.modifyAlpha(scrimColor, 0.66f));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int statusBarColor = getWindow().getStatusBarColor();
                int finalStatusBarColor;
                // A grey (#AAAAAA) vibrant colour keeps the current status bar colour.
                if (color == PaletteUtils.COLOR_UNKNOW) {
                    finalStatusBarColor = statusBarColor;
                } else {
                    finalStatusBarColor = scrimColor;
                }
                // The status bar is animated over 10 ms only when the target colour differs from
                // the current one.
                if (finalStatusBarColor != getWindow().getStatusBarColor()) {

                    ValueAnimator statusBarColorAnim = ValueAnimator.ofArgb(getWindow().getStatusBarColor(), finalStatusBarColor);
                    statusBarColorAnim.addUpdateListener(this::updateStatusBarColor);
                    statusBarColorAnim.setDuration(10);
                    statusBarColorAnim.setInterpolator(AnimationUtils.loadInterpolator(ScreenLockActivity.this,
                            android.R.interpolator.fast_out_slow_in));
                    statusBarColorAnim.start();
                }
            }
        }

        void updateStatusBarColor(ValueAnimator animation) {
            getWindow().setStatusBarColor((Integer) animation.getAnimatedValue());
        }
    };

    /**
     * Rebinds only when the incoming item is non-null and its id differs from the bound one. It
     * returns true only in that case, so repeated notifications for the same station do not reload
     * artwork.
     */
    @Override
    public boolean onPlaylistItemChanged(RadioMediaItem currentItem, boolean hasNext, boolean hasPrevious) {
        boolean itemChangedEvent = true;
        if (currentItem != null && (this.currentItem == null || this.currentItem.getId() != currentItem.getId())) {
            timber.log.Timber.d("currentItem %s hasNext %s hasPrevious %s", currentItem.getTitle(), hasNext, hasPrevious);
            this.currentItem = currentItem;
            bindRadioItem(currentItem);
        } else {
            itemChangedEvent = false;
        }
        return itemChangedEvent;
    }

    @Override
    public boolean onPlaybackStateChanged(PlaylistServiceCore.PlaybackState playbackState) {
        timber.log.Timber.d("onPlaybackStateChanged %s", playbackState);
        // PAUSED and PLAYING update both the button image and the artwork spin. ERROR logs an
        // event and stops the spin but leaves the button image unchanged.
        switch (playbackState) {
            case PAUSED:
                setPlaying(false);
                pauseRotation();
                break;
            case PLAYING:
                setPlaying(true);
                startRotation();
                break;
            case ERROR:
                timber.log.Timber.d("onPlaybackStateChanged ERROR");
                EventLogger.getInstance().logPlayerEvent(AppConstants.Actions.PLAYER_ERROR);
                pauseRotation();
                break;
            default:
                break;
        }
        return true;
    }


    @Override
    public boolean onProgressUpdated(MediaProgress progressState) {
        long duration = progressState.getDuration();
        if (duration > 0) {
            duration = progressState.getDuration();
        } else {
            duration = maxLockMillis;
        }
        long position = progressState.getPosition();
        if (position > 0) {
            // When the position moves backwards, lastPosition follows it, which then counts as not
            // advancing. For example, last 5000 and now 3000 shows the loader, and a next value of
            // 4000 hides it.
            if (lastPosition > position) {
                lastPosition = position;
            }
            if (position == lastPosition) {
                loadingBar.setVisibility(View.VISIBLE);
            } else {
                lastPosition = position;
                if (loadingBar.getVisibility() == View.VISIBLE) {
                    loadingBar.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // A position of 0 or less also counts as loading.
            loadingBar.setVisibility(View.VISIBLE);
        }
        txtvPosition.setText(TimeFormatUtil.formatMs(progressState.getPosition()));
        return true;
    }


    /**
     * Pulls the manager's current item, state and progress through the same callbacks the manager
     * uses. This brings the screen up to date on each resume.
     */
    private void syncPlaybackState() {
        timber.log.Timber.d("updateCurrentPlaybackInformation ");
        PlaylistItemChange<RadioMediaItem> currentItem = playlistManager.getCurrentItemChange();
        if (currentItem != null) {
            onPlaylistItemChanged(currentItem.getCurrentItem(), currentItem.hasNext(), currentItem.hasPrevious());
        } else {
            // With no current item there is nothing to show, so the screen closes; the state and
            // progress steps below still run.
            finish();
        }
        PlaylistServiceCore.PlaybackState currentPlaybackState = playlistManager.getCurrentPlaybackState();
        timber.log.Timber.d("updateCurrentPlaybackInformation itemChangedEvent %s currentPlaybackState %s", (currentItem == null), currentPlaybackState);
        // A STOPPED state is not forwarded, so the button and the spin keep their previous state.
        if (currentPlaybackState != PlaylistServiceCore.PlaybackState.STOPPED) {
            onPlaybackStateChanged(currentPlaybackState);
        }
        MediaProgress currentProgress = playlistManager.getCurrentProgress();
        if (currentProgress != null) {
            onProgressUpdated(currentProgress);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Marks any current ad as shown in the foreground, which allows loadNativeAd to replace it
        // after the next pause.
        adDisplayed = true;
        playlistManager = RadioBoxApplication.getPlayerManager();
        playlistManager.registerPlaylistListener(this);
        playlistManager.registerProgressListener(this);
        syncPlaybackState();
        setupPlayPauseListener();
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        playlistManager.unRegisterPlaylistListener(this);
        playlistManager.unRegisterProgressListener(this);
    }


    private ObjectAnimator rotationAnimator;

    @Override
    protected void onDestroy() {
        releaseAds();
        eventBusHelper.unregister(this);
        super.onDestroy();
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        if (radioPlayerView != null) {
            radioPlayerView.clearAnimation();
        }
        rotationAnimator = null;
    }

    /**
     * Destroys both the requester and the loaded ad and nulls them, so the next loadNativeAd sees
     * no ad. If the ad container is visible, it slides down and the artwork returns.
     */
    private void releaseAds() {
        if (mopubNative != null) {
            mopubNative.destroy();
            mopubNative = null;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (adContainer.getVisibility() == View.VISIBLE) {
            // Hide ad
            AnimationHelper.startSlidingDownAnimation(this, adContainer, radioPlayerView);
        }
    }

    MoPubNative mopubNative;
    NativeAd nativeAd;
    /**
     * Builds a new ad request through the renderer builder. It does this only when no ad is held,
     * or when the held ad was shown in the foreground and the screen is now not resumed; a visible
     * ad is never replaced while the user is looking at it.
     */
    private synchronized void loadNativeAd() {

        timber.log.Timber.d("MoPubNative: ad is %s, displayed is %b", nativeAd, adDisplayed);

        // Example: an ad loaded while resumed sets adDisplayed to true. Ticks while resumed do
        // nothing, and the first tick after onPause releases it and requests another.
        if (nativeAd == null || (adDisplayed && !resumed)) {

            releaseAds();

            timber.log.Timber.d("MoPubNative: begin request ad.");

            mopubNative = new NativeRendererFactory.RendererBuilder()
                    .setAdsEnabled(AdConfig.isAdEnabled())
                    .setEventListener(new KeyguardIntentHelper(this))
                    .setPlacement(AdPlacement.NATIVE_LOCKER_SCREEN.toString())
                    .setMainBinder(R.layout.cb_view_native_ad_lock_screen_green_cta,
                            R.id.native_main_image,
                            0,
                            R.id.native_title,
                            R.id.native_text,
                            R.id.native_cta,
                            R.id.native_privacy_information_icon_image)
                    .setAppInstallAndContentBinders(R.layout.cb_view_native_ad_lock_screen_google_app_install_green_cta,
                            R.layout.cb_view_native_ad_lock_screen_google_content_green_cta,
                            R.id.native_main_image,
                            0,
                            R.id.native_title,
                            R.id.native_text,
                            R.id.native_cta,
                            0,
                            0)
                    .setFacebookBinder(R.layout.cb_view_native_ad_lock_screen,
                            R.id.native_main_image,
                            0,
                            R.id.native_title,
                            R.id.native_text,
                            R.id.native_cta,
                            R.id.native_privacy_information_icon_image)
                    .setVideoBinder(R.layout.cb_view_native_ad_lock_screen_banner,
                            R.id.native_main_image)
                    .addLocalExtra("adChoicesPlacement", 0)
                    .setNetworkListener(this)
                    .buildNative(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed, so the lock screen closes only by sliding, the settings icon or a
        // disabling EnableEvent.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lockSreenFinish(EnableEvent enableEvent) {
        timber.log.Timber.d("lockSreenFinish ScreenLockEnableEvent enable %s", enableEvent == null ? "" : enableEvent.enable);
        // Only a non-null event with enable false closes the screen; a null event or an enabling
        // one is ignored.
        if (enableEvent != null && !enableEvent.enable) {
            closeLockScreen();
        }
    }

    @Override
    public void onNativeLoad(NativeAd nativeAd) {
        timber.log.Timber.d("MoPubNative: onNativeLoad - %s.", nativeAd.getAdUnitId());
        // Any previous ad views are removed before the new ad view is created, rendered, prepared
        // and added.
        adContainer.removeAllViews();
        View adView = nativeAd.createAdView(this, adContainer);
        nativeAd.renderAdView(adView);
        nativeAd.prepare(adView);
        adContainer.addView(adView);

        // The close button is optional in the ad layouts, so it is wired only when it is found.
        View closeButton = adView.findViewById(R.id.adClose);
        if (closeButton != null) {
            closeButton.setOnClickListener(this::onCloseAdClick);
        }

        // Display New Ad
        AnimationHelper.startSlidingUpAnimation(this, radioPlayerView, adContainer);

        // An ad that loads while not resumed is marked not displayed, so loadNativeAd keeps it for
        // the user instead of replacing it on the next tick.
        adDisplayed = resumed;
        this.nativeAd = nativeAd;
    }

    /**
     * Closing hides the ad, frees it and resumes the artwork spin while playing. The next refresh
     * tick requests a new ad.
     */
    void onCloseAdClick(View view) {

        // Hide ad
        AnimationHelper.startSlidingDownAnimation(this, adContainer, radioPlayerView);

        releaseAds();

        EventLogger.getInstance().logEvent("locker", AppConstants.Actions.ACTION_CLOSE_AD);

        // Resume rotation
        if (playlistManager.getCurrentPlaybackState() == PlaylistServiceCore.PlaybackState.PLAYING) {
            startRotation();
        }
    }

    @Override
    public void onNativeFail(NativeErrorCode nativeErrorCode) {
        timber.log.Timber.d("MoPubNative: onNativeFail - %s.", nativeErrorCode.toString());
    }

    /**
     * True until the first delayed start runs; after that, startRotation drives the animator
     * directly.
     */
    boolean initialDelayPending = true;

    /**
     * The first call only posts beginRotation after 500 ms. Later calls create the animator once,
     * then either start it or resume it.
     */
    private synchronized void startRotation() {
        if (initialDelayPending) {
            // Several calls during the delay post several runnables, but beginRotation checks the
            // flag, so only the first one starts the spin.
            radioPlayerView.postDelayed(this::beginRotation, 500);
        } else {
            if (rotationAnimator == null) {
                // One full turn takes 28 s with a linear interpolator and repeats forever, so the
                // spin speed stays constant.
                rotationAnimator = ObjectAnimator.ofFloat(radioPlayerView, "rotation", 0f, 360f);
                rotationAnimator.setDuration(28000);
                rotationAnimator.setInterpolator(new LinearInterpolator());
                rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
                rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
            }
            if (!rotationAnimator.isStarted()) {
                rotationAnimator.start();
            } else {
                // On KitKat and later, a started animator is resumed if pauseRotation paused it.
                // On older versions, pauseRotation cancelled it, so it is started again from 0°.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (rotationAnimator.isPaused()) {
                        rotationAnimator.resume();
                    }
                } else {
                    rotationAnimator.start();
                }
            }
        }
    }

    void beginRotation() {
        if (initialDelayPending) {
            initialDelayPending = false;
            startRotation();
        }
    }

    private synchronized void pauseRotation() {
        // This does nothing before the animator exists. ObjectAnimator.pause needs KitKat, so
        // older versions cancel instead, which loses the current angle.
        if (rotationAnimator != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                rotationAnimator.pause();
            } else {
                rotationAnimator.cancel();
            }
        }
    }
}
