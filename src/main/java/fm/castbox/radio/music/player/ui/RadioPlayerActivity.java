/*
 * Drives the full-screen radio player: it turns an incoming channel into a playlist of one item
 * per stream URL, starts playback through the shared player manager, and mirrors that manager's
 * state and progress onto the views. The activity listens for playlist and progress events only
 * between onStart and onStop, and resyncs its views in onStart. Song-title, favourite and
 * sleep-timer updates arrive through the event bus between onCreate and onDestroy. The current
 * channel and item are held in static fields, so a new instance opened for the same channel can
 * skip reloading the stream. Artwork colours are extracted with Palette and faded into the
 * background and status bar.
 */
package fm.castbox.radio.music.player.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daasuu.bl.BubbleLayout;
import com.devbrackets.android.exomedia.util.TimeFormatUtil;
import com.devbrackets.android.playlistcore.event.MediaProgress;
import com.devbrackets.android.playlistcore.event.PlaylistItemChange;
import com.devbrackets.android.playlistcore.listener.PlaylistListener;
import com.devbrackets.android.playlistcore.listener.ProgressListener;
import com.devbrackets.android.playlistcore.service.PlaylistServiceCore;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.RadioBoxApplication;
import fm.castbox.radio.music.data.RadioChannelCache;
import fm.castbox.radio.music.data.local.PreferencesHelper;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.data.model.RadioMediaItem;
import fm.castbox.radio.music.data.model.RadioSong;
import fm.castbox.radio.music.player.config.PlaylistConfig;
import fm.castbox.radio.music.ui.base.activity.BaseToolbarActivity;
import fm.castbox.radio.music.ui.radio.search.SearchActivity;
import fm.castbox.radio.music.ui.settings.alarm.AlarmActivity;
import fm.castbox.radio.music.ui.settings.sleeptime.SleepTimeActivity;
import fm.castbox.radio.music.util.BitmapResourceUtils;
import fm.castbox.radio.music.util.DeepLinkUtils;
import fm.castbox.radio.music.util.DisplayUtils;
import fm.castbox.radio.music.util.EventBusManager;
import fm.castbox.radio.music.util.constants.AppConstants;
import fm.castbox.radio.music.util.event.ChannelUpdateEvent;
import fm.castbox.radio.music.util.event.WaitTimeEvent;
import fm.castbox.radio.music.util.glide.GlideConfig;
import fm.castbox.radio.music.util.palette.ColorUtils;
import fm.castbox.radio.music.util.palette.PaletteUtils;
import fm.castbox.eventlogger.EventLogger;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Acts as the playlist and progress listener, and as the presenter's view, for one open player
 * screen.
 */
@SuppressWarnings("ALL") public class RadioPlayerActivity extends BaseToolbarActivity
    implements PlaylistListener<RadioMediaItem>, ProgressListener, PlayerView {

  @Inject public RadioPlayerPresenter presenter;

  @BindView(R.id.title) TextView title;
  @BindView(R.id.sub_title) TextView subTitle;
  @BindView(R.id.player_bg) View bgView;
  @BindView(R.id.fav) ImageButton fav;
  @BindView(R.id.audio_player_play_pause) ImageButton playPauseButton;
  @BindView(R.id.audio_player_seek) SeekBar seekBar;
  @BindView(R.id.audio_player_position) TextView currentPositionView;
  @BindView(R.id.audio_player_duration) TextView durationView;
  @BindView(R.id.radio_player_loading) ProgressBar loadingBar;
  @BindView(R.id.enable_lock_screen_view) View enableLockScreenView;

  @BindView(R.id.song_title) TextView songTitle;
  @BindView(R.id.radio_player_image) ImageView radioPlayerView;
  @BindView(R.id.sleep_time_button) ImageButton sleepTime;
  @BindView(R.id.sleep_time_wait) TextView sleepWaitingTime;

  @Inject public EventBusManager eventBus;

  @Inject PreferencesHelper preferences;

  private PlaylistConfig playlistManager;

  /**
   * Index passed to the player manager; nothing in this class changes it from 0, so playback
   * always starts at the first stream URL.
   */
  private int playlistPosition = 0;

  // 从迷你播放控件打开时为 true，返回时直接 finish 并使用退出动画
  private boolean isFromExternal = false;

  Animation rotationAnimation;

  private com.google.android.gms.cast.framework.CastContext castContext;

  /**
   * Seek bar maximum used when the player reports no positive duration: 86,340,000 ms, which is 23
   * h 59 min.
   */
  private final long maxDuration = 86340000L;
  /**
   * Static, so these survive the activity being finished and reopened; onCreate compares the
   * incoming channel key with currentChannel to decide whether the stream must be reloaded.
   */
  private static RadioMediaItem currentItem;
  private static RadioChannel currentChannel;
  /**
   * Position from the previous progress update; onProgressUpdated shows the loading bar while the
   * position stays equal to it.
   */
  private long lastPosition = 0;
  private String openFrom;

  private Toast toast;

  private PopupWindow popupWindow;

  View shareMenuView;

  boolean firstLoad = true;

  /**
   * Read from the "need_start_playing" extra; it forces a reload even when the incoming channel
   * matches the static currentChannel.
   */
  boolean needStartPlaying = false;

  private class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Stays -1 until the user drags the thumb, so a touch with no drag does not seek.
     */
    private int lastProgress = -1;

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      if (fromUser) {
        lastProgress = progress;
        currentPositionView.setText(TimeFormatUtil.formatMs(progress));
        Timber.d("onProgressChanged progress %s", progress);
      }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override @Instrumented public void onStopTrackingTouch(SeekBar seekBar) {
      VdsAgent.onStopTrackingTouch(this, seekBar);
      // On release the player seeks to where the thumb was dragged.
      if (lastProgress >= 0) {
        playlistManager.invokeSeekEnded(lastProgress);
      }
    }
  }

  /**
   * Creation time, compared with channel timestamps to tell favourites added on this screen from
   * older ones, and used in the play/pause log line.
   */
  private long startTime;

  /**
   * Play/pause taps are pushed here rather than sent straight to the player, so throttling happens
   * in one place.
   */
  private rx.subjects.PublishSubject<Long> clickSubject;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection must run before attachView, because presenter is an injected field and would still
    // be null without it.
    getActivityComponent().inject(this);
    presenter.attachView(this);
    playlistManager = RadioBoxApplication.getPlayerManager();
    Timber.d("onCreate");

    clickSubject = rx.subjects.PublishSubject.create();
    // throttleFirst passes the first tap and drops any others within the next 500 ms; taps at 0,
    // 200 and 600 ms toggle playback at 0 and 600 only. Errors are swallowed so the subscription
    // does not crash the screen.
    clickSubject.throttleFirst(500, TimeUnit.MILLISECONDS)
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((Long ignored) -> playlistManager.invokePausePlay(), (Throwable throwable) -> {
        });

    startTime = System.currentTimeMillis();

    // Starting colour for the background; BackgroundUpdater later fades from whatever this holds
    // to the artwork colour.
    backgroundColor = getResources().getColor(R.color.primary_dark_30);
    bgView.setBackgroundColor(backgroundColor);

    if (toolbar != null) {
      toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    RadioChannel radioChannel =
        getIntent().getParcelableExtra(AppConstants.RadioExtras.BUNDLE);
    needStartPlaying = getIntent().getBooleanExtra("need_start_playing", false);
    // Without a channel with a non-empty key, the activity opens on whatever is already playing
    // and leaves info, history and playback untouched.
    if (null != radioChannel && !TextUtils.isEmpty(radioChannel.getKey())) {
      Timber.d("onCreate radioChannel != null radioKey %s title %s", radioChannel.getKey(), radioChannel.getTitle());
      // Same channel as the static one: the stream keeps playing and only the loading bar is set,
      // depending on whether a playlist item has been seen yet, unless a restart was requested.
      if (currentChannel != null && currentChannel.getKey().equals(radioChannel.getKey())) {
        if (null == currentItem) {
          loadingBar.setVisibility(View.VISIBLE);
        } else {
          loadingBar.setVisibility(View.INVISIBLE);
        }
        if (needStartPlaying) {
          preparePlayback(setupPlaylist());
        }
      } else {
        // currentChannel must be assigned before setupPlaylist, which builds the playlist from it.
        currentChannel = radioChannel;
        preparePlayback(setupPlaylist());
      }
      updateRadioInfo(radioChannel);
      preferences.saveHistoryRadios(radioChannel);
    }

    openFrom = getIntent().getStringExtra(AppConstants.RadioExtras.RADIO_OPEN_FROM);
    if (AppConstants.RadioExtras.FROM_MINI_CONTROL.equals(openFrom)) {
      isFromExternal = true;
    } else if (AppConstants.RadioExtras.FROM_LOCAL_NOTIFICATION.equals(openFrom)) {
      EventLogger.getInstance().logAction(AppConstants.Actions.ACTION_LOCAL_NOTIFICATION_CLICK);
    }
    Timber.d("onCreate isFromExternal %s", isFromExternal);

    toast = new Toast(this);

    sleepTime.setOnClickListener(this::onSleepTimeClick);

    // If the shared cast context cannot be obtained the exception is ignored and castContext stays
    // null, so no cast button is set up later in onCreateOptionsMenu.
    try {
      castContext = com.google.android.gms.cast.framework.CastContext.getSharedInstance(this);
      castContext.registerLifecycleCallbacksBeforeIceCreamSandwich(this, savedInstanceState);
    } catch (Exception e) {

    }

    presenter.setActivityOpened(true);
    // The prompt to turn on the lock screen player shows only while that setting is off.
    if (presenter.isScreenLockEnabled()) {
      enableLockScreenView.setVisibility(View.GONE);
    } else {
      enableLockScreenView.setVisibility(View.VISIBLE);
    }
    eventBus.register(this);
  }

  @SuppressWarnings("unused") void onSleepTimeClick(View view) {
    startActivity(new Intent(RadioPlayerActivity.this, SleepTimeActivity.class));
  }

  @SuppressWarnings("unused") void onNavigationClick(View view) {
    onBackPressed();
  }

  @Override protected void onResume() {
    super.onResume();
    // The sleep-timer label is hidden on every resume and shown again only when a WaitTimeEvent
    // with a positive wait time arrives.
    sleepWaitingTime.setVisibility(View.INVISIBLE);
  }

  protected void onStart() {
    super.onStart();
    // Registering here and unregistering in onStop means no events reach the views while the
    // screen is not visible; updatePlaybackInformation then catches up on anything missed.
    playlistManager.registerPlaylistListener(this);
    playlistManager.registerProgressListener(this);
    setupListeners();
    updatePlaybackInformation();
  }

  protected void onStop() {
    playlistManager.unRegisterPlaylistListener(this);
    playlistManager.unRegisterProgressListener(this);
    super.onStop();
  }

  protected void onDestroy() {
    // The animation and the view's reference to it are released before the presenter is detached.
    if (null != rotationAnimation) {
      rotationAnimation.cancel();
    }
    if (null != radioPlayerView) {
      radioPlayerView.clearAnimation();
    }
    rotationAnimation = null;
    eventBus.unregister(this);
    presenter.detachView();
    super.onDestroy();
  }

  @Override protected int getLayoutResId() {
    return R.layout.radio_player_activity;
  }

  /**
   * Shows the current song title, then splits it on "-" into trimmed, non-empty parts that each
   * become a search link; "Artist - Song" yields links "Artist" and "Song". Titles for other
   * channels are ignored. Any exception, such as from a null title or no current channel, clears
   * the text instead.
   */
  @SuppressWarnings("unchecked") @Subscribe(threadMode = ThreadMode.MAIN) public void onSongTitle(RadioChannelCache.SongInfo songInfo) {
    try {
      if (TextUtils.equals(songInfo.getKey(), currentChannel.getKey())) {
        String title = songInfo.getTitle();
        songTitle.setText(title);
        Observable.from(title.split("-"))
            .map(String::trim)
            .filter(text -> !TextUtils.isEmpty(text))
            .map(this::createLinkSpan)
            .toList()
            .subscribe(this::applyLinks);
      }
    } catch (Exception e) {
      songTitle.setText("");
    }
  }

  /**
   * Each link opens a search for its own text when tapped.
   */
  Link createLinkSpan(String text) {
    return new Link(text).setTextColor(getResources().getColor(R.color.accent_70))
        .setUnderlined(true)
        .setBold(true)
        .setOnClickListener(clickedText -> openSearch(text, clickedText));
  }

  void openSearch(String query, String clickedText) {
    SearchActivity.start(this, query);
    // The player is closed after starting the search, so back from the search does not return
    // here.
    finish();
  }

  /**
   * All links are applied in one builder pass so each part of the title is styled.
   */
  void applyLinks(List<Link> links) {
    LinkBuilder builder = LinkBuilder.on(songTitle);
    for (Link link : links) {
      builder.addLink(link);
    }
    builder.build();
  }

  @SuppressWarnings("unused") @Subscribe(threadMode = ThreadMode.MAIN) public void onFavoriteRadioChangeEvent(ChannelUpdateEvent event) {
    if (null != event) {
      Timber.d("onFavoriteRadioChangeEvent");
      // The icon shows as favourited only when the event reports success and the presenter still
      // counts the channel as a favourite.
      updateFavoriteIcon(event.isSuccessed);
      // Failed loads and stored favourites loading (added before this screen opened) are not told.
      if (event.radioChannel == null || !event.isRemoved && event.radioChannel.getTimestamp() < startTime) {
        return;
      }
      // 显示收藏后的菜单引导
      if (event.isRemoved) {
        VdsAgent.showToast(Toast.makeText(this, R.string.player_radio_remove_fav, Toast.LENGTH_SHORT));
      } else {
        VdsAgent.showToast(Toast.makeText(this, R.string.player_radio_add_to_fav, Toast.LENGTH_SHORT));
        try {
          // After adding a favourite a bubble is shown under the share menu item with its arrow 68
          // dp in from the right edge of the window; tapping it shares the channel. Any failure
          // here, including before the share view has been found, is caught so the toast still
          // shows.
          BubbleLayout popContainerView =
              (BubbleLayout) getLayoutInflater().inflate(R.layout.popup_window_view,
                  null);
          int position = DisplayUtils.getWindowWidth(this)
              - DisplayUtils.dpToPx(68);
          popContainerView.setArrowPosition(position);
          popContainerView.setOnClickListener(this::onPopupShareClick);
          Timber.d("position %s getWidth %s getWindowWidth %s", position,
              shareMenuView.getWidth(), DisplayUtils.getWindowWidth(this));
          popupWindow = new PopupWindow(popContainerView, ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT, true);
          Timber.d("mShareMenuView == null %s", shareMenuView == null);
          PopupWindowCompat.showAsDropDown(popupWindow, shareMenuView, 0, 0, 0);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Dismisses the popup after starting the share; popupWindow is null if the bubble was never
   * built.
   */
  void onPopupShareClick(View view) {
    shareRadio();
    if (null != popupWindow) {
      popupWindow.dismiss();
    }
  }

  /**
   * Clears the artwork animation first, then posts exit with zero delay so it runs on a later
   * message, after the view has been invalidated.
   */
  @Override public void onBackPressed() {
    radioPlayerView.clearAnimation();
    radioPlayerView.postInvalidate();
    radioPlayerView.postDelayed(this::exit, 0);
  }

  /**
   * Opened from the mini control, the screen just finishes and slides out to the bottom; otherwise
   * the artwork gets its shared transition name back and the normal back handling runs.
   */
  final void exit() {
    Timber.d("exit isFromExternal %s", isFromExternal);
    if (isFromExternal) {
      finish();
      overridePendingTransition(R.anim.keep_anim, R.anim.bottom_exit_anim);
    } else {
      ViewCompat.setTransitionName(radioPlayerView,
          getString(R.string.transition_shot));

      super.onBackPressed();
    }
  }

  /**
   * Colour currently painted on the background, updated after each palette fade so the next fade
   * starts from it.
   */
  private int backgroundColor;

  private void updateRadioInfo(RadioChannel radioChannel) {
    updateUI(radioChannel);
  }

  /**
   * One listener instance is reused for every logo load so each loaded image recolours the
   * background.
   */
  private RequestListener glideListener =
      new BackgroundUpdater();

  class BackgroundUpdater implements RequestListener<String, GlideDrawable> {
        @Override
        public boolean onResourceReady(GlideDrawable resource, String model,
            Target<GlideDrawable> target, boolean isFromMemoryCache,
            boolean isFirstResource) {
          // Returning false leaves Glide to set the image into the view as usual; the palette is
          // generated off the main thread and applyPalette gets it through the callback.
          Palette.from(BitmapResourceUtils.getBitmap(resource))
              .generate(this::applyPalette);
          return false;
        }

        /**
         * Load failures just keep the current colours; Glide then shows the error drawable.
         */
        @Override public boolean onException(Exception e, String model,
            Target<GlideDrawable> target, boolean isFirstResource) {
          return false;
        }

        void applyPalette(Palette palette) {
          int vibrantColor = PaletteUtils.getPaletteVibrant(palette);
          Timber.d("onResourceReady vibrantColor %s", vibrantColor);
          // The vibrant artwork colour is scrimmed with factor 0.4 before use, so the background
          // and status bar get the scrimmed colour, not the raw one.
          int scrimColor = ColorUtils.scrimify(vibrantColor, true, 0.4f);
          // TransitionDrawable needs setBackground, which this code only calls from API 16 upward;
          // older devices get the colour set at once without a fade.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            TransitionDrawable td = new TransitionDrawable(
                new Drawable[] { new ColorDrawable(backgroundColor), new ColorDrawable(scrimColor) });
            bgView.setBackground(td);
            td.startTransition(300);
          } else {
            bgView.setBackgroundColor(scrimColor);
          }
          backgroundColor = scrimColor;
          // Status bar colour can only be changed from API 21; the animation runs only when the
          // colour would actually change.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusBarColor = getWindow().getStatusBarColor();
            if (scrimColor != getWindow().getStatusBarColor()) {
              ValueAnimator animator = ValueAnimator.ofArgb(getWindow().getStatusBarColor(), scrimColor);
              animator.addUpdateListener(this::updateStatusBarColor);
              animator.setDuration(10);
              animator.setInterpolator(AnimationUtils.loadInterpolator(RadioPlayerActivity.this,
                  android.R.interpolator.fast_out_slow_in));
              animator.start();
            }
          }
        }

        void updateStatusBarColor(ValueAnimator animation) {
          getWindow().setStatusBarColor((Integer) animation.getAnimatedValue());
        }
      }

  /**
   * Loads the channel logo with rounded 2 dp corners and uses the palette image as placeholder,
   * error and fallback, so an empty logo URL still shows artwork.
   */
  private void updateUI(RadioChannel radioChannel) {
    setTitle(radioChannel.getTitle());
    Timber.d("updateUI image url %s", radioChannel.getLogoUrl());
    Glide.with(this)
        .load(radioChannel.getLogoUrl())
        .placeholder(radioChannel.getPaletteImage())
        .error(radioChannel.getPaletteImage())
        .fallback(radioChannel.getPaletteImage())
        .listener(glideListener)
        .bitmapTransform(new RoundedCornersTransformation(Glide.get(this).getBitmapPool(), DisplayUtils.dpTopx(this, 2.0F),
            0))
        .diskCacheStrategy(GlideConfig.AP_DISK_CACHE_STRATEGY)
        .priority(Priority.IMMEDIATE)
        .dontAnimate()
        .into(radioPlayerView);

    updateFavoriteIcon(true);

    // The artwork is a square whose side is half the smaller window dimension; on a 1080×1920
    // window that is min(540, 960) = 540 px.
    int smallest = Math.min(
        DisplayUtils.getWindowWidth(getApplicationContext()) / 2,
        DisplayUtils.getWindowHeight(getApplicationContext()) / 2);
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) radioPlayerView.getLayoutParams();
    params.height = smallest;
    params.width = smallest;
    radioPlayerView.setLayoutParams(params);
    // Matches the transition name used by the opening screen so the artwork can animate as a
    // shared element.
    ViewCompat.setTransitionName(radioPlayerView, getString(R.string.transition_shot));

    // Title and genres are filled in 300 ms later rather than at once.
    title.postDelayed(() -> showRadioText(radioChannel), 300);
  }

  void showRadioText(RadioChannel radioChannel) {
    title.setText(radioChannel.getTitle());
    subTitle.setText(radioChannel.getGenresStr());
  }

  private void updateFavoriteIcon(boolean isSuccessed) {
    fav.setImageResource(presenter.isFavorite(currentChannel) && isSuccessed ? R.mipmap.ic_favorited
        : R.mipmap.ic_favorite);
  }

  /**
   * Only records the item; its non-null value tells a later onCreate for the same channel that the
   * stream has already started.
   */
  @Override public boolean onPlaylistItemChanged(RadioMediaItem item, boolean hasNext, boolean hasPrevious) {
    Timber.d("onPlaylistItemChanged");

    currentItem = item;
    return true;
  }

  /**
   * STOPPED closes the player; loading states disable play/pause and show the spinner; PLAYING and
   * PAUSED re-enable it and set the icon; ERROR is only logged.
   */
  @Override public boolean onPlaybackStateChanged(PlaylistServiceCore.PlaybackState currentState) {
    Timber.d("onPlaybackStateChanged: %s", currentState.name());
    switch (currentState) {
      case STOPPED:
        finish();
        break;
      case RETRIEVING:
      case PREPARING:
      case SEEKING:
        onPlaybackLoading();
        break;
      case PLAYING:
        updatePlayPause(true);
        break;
      case PAUSED:
        updatePlayPause(false);
        break;
      case ERROR:
        EventLogger.getInstance().logAction(AppConstants.Actions.PLAYER_ERROR);
        break;
      default:
        //do nothing
        break;
    }

    return true;
  }

  @Override public boolean onProgressUpdated(MediaProgress info) {
    // A duration of 0 or less falls back to maxDuration for the seek bar maximum and label, while
    // the buffer bar below still uses the raw reported duration, so it stays at 0 then.
    long duration = info.getDuration() > 0 ? info.getDuration() : maxDuration;
    long position = info.getPosition();

    // check playing progress
    // if the position hasn't moved since the last update, show loading
    if (position > 0) {
      // A position that moved backwards, as after a seek, resets the baseline; e.g. lastPosition
      // 6000 and position 2000 makes both 2000, so this update shows loading and the next
      // advancing one hides it.
      if (lastPosition > position) {
        lastPosition = position;
      }
      // Positions 5000 then 5000 count as a stall and show the spinner; 5000 then 6000 records
      // 6000 and hides it.
      if (position == lastPosition) {
        loadingBar.setVisibility(View.VISIBLE);
      } else {
        lastPosition = position;
        if (loadingBar.getVisibility() == View.VISIBLE) {
          loadingBar.setVisibility(View.INVISIBLE);
        }
      }
    } else {
      // set loading bar
      loadingBar.setVisibility(View.VISIBLE);
    }

    updateDuration(duration);
    // The secondary bar is the reported duration times the buffered fraction; 60,000 ms at 0.5
    // gives 30,000.
    seekBar.setSecondaryProgress((int) (((float) info.getDuration() * info.getBufferPercentFloat())));
    seekBar.setProgress((int) info.getPosition());
    currentPositionView.setText(TimeFormatUtil.formatMs(info.getPosition()));
    return true;
  }

  /**
   * Brings the views up to date with the player's current item, state and progress when the screen
   * becomes visible.
   */
  private void updatePlaybackInformation() {
    Timber.d("updateCurrentPlaybackInformation ");
    updatePlaylistItem();
    PlaylistServiceCore.PlaybackState currentState = playlistManager.getCurrentPlaybackState();

    // STOPPED is skipped here because passing it on would finish the activity as soon as it starts
    // when nothing is playing yet.
    if (currentState != PlaylistServiceCore.PlaybackState.STOPPED) {
      onPlaybackStateChanged(currentState);
    }
    MediaProgress info = playlistManager.getCurrentProgress();
    if (info != null) onProgressUpdated(info);
  }

  private void updatePlaylistItem() {
    PlaylistItemChange<RadioMediaItem> pair =
        playlistManager.getCurrentItemChange();
    if (null != pair) {
      onPlaylistItemChanged(pair.getCurrentItem(), pair.hasNext(), pair.hasPrevious());
    }
  }

  /**
   * Any PLAYING or PAUSED state counts as prepared, so the history and alarm-channel updates run
   * on each such state change.
   */
  private void updatePlayPause(boolean isPlaying) {
    onPlaybackPrepared();
    setPlayPauseIcon(isPlaying);
  }

  private void setPlayPauseIcon(boolean willPlay) {
    // true selects ic_player_playing, false ic_player_pause.
    int imageResource = willPlay ? R.mipmap.ic_player_playing : R.mipmap.ic_player_pause;

    playPauseButton.setImageResource(imageResource);
    Timber.d("Update play pause image %b, %d", willPlay,
        (System.currentTimeMillis() - startTime));
  }

  public void onPlaybackPrepared() {
    playPauseButton.setEnabled(true);
    // Also stores the current channel as the one the alarm should play.
    presenter.updateHistory(currentChannel, false);
    if (null != currentChannel) {
      preferences.setAlarmRadioId(currentChannel.getKey());
      preferences.setAlarmRadioTitle(currentChannel.getTitle());
    }
    loadingBar.setVisibility(View.INVISIBLE);
  }

  public void onPlaybackLoading() {
    playPauseButton.setEnabled(false);
    loadingBar.setVisibility(View.VISIBLE);
  }

  private void updateDuration(long duration) {
    // The duration is narrowed to int; maxDuration fits well within the int range.
    seekBar.setMax((int) duration);
    durationView.setText(TimeFormatUtil.formatMs(duration));
  }

  /**
   * Called from each onStart, so a fresh seek listener with lastProgress -1 replaces the previous
   * one.
   */
  private void setupListeners() {
    seekBar.setOnSeekBarChangeListener(new SeekBarListener());
    playPauseButton.setOnClickListener(this::onPlayPauseClick);
    fav.setOnClickListener(this::onFavoriteClick);
  }

  @SuppressWarnings("unused") void onPlayPauseClick(View view) {
    clickSubject.onNext(1L);
  }

  @SuppressWarnings("unused") void onFavoriteClick(View view) {
    if (currentChannel != null) {
      // The current favourite state is passed so the presenter can toggle it; the result comes
      // back as a ChannelUpdateEvent.
      boolean isFavorite = presenter.isFavorite(currentChannel);
      presenter.updateFavorite(currentChannel, isFavorite);
    }
  }

  /**
   * Restarts playback at playlistPosition when forced or when the player sits elsewhere;
   * setupPlaylist always returns true, so every call from onCreate reloads.
   */
  private void preparePlayback(boolean forceReload) {
    if (forceReload || playlistManager.getCurrentPosition() != playlistPosition) {
      playlistManager.setCurrentPosition(playlistPosition);
      playlistManager.play(0, false);
    }
  }

  /**
   * Builds one media item per resource URL of currentChannel; a channel with no URLs, or a null
   * list, leaves the player's playlist unchanged and records no play.
   */
  private boolean setupPlaylist() {
    Timber.d("setupPlaylistManager");
    //添加播放列表
    playlistManager = RadioBoxApplication.getPlayerManager();

    final List<RadioMediaItem> playlistItems = new LinkedList<>();

    Timber.w("radioSong size %s",
        null == currentChannel.getResourceUrls() ? 0 : currentChannel.getResourceUrls().size());
    if (null != currentChannel.getResourceUrls()) {
      for (String url : currentChannel.getResourceUrls()) {
        Timber.w("radioSong %s", url);
        RadioSong song = new RadioSong();
        song.setUrl(url);
        playlistItems.add(new RadioMediaItem(currentChannel, song, true));
      }
    }
    if (null != playlistItems && playlistItems.size() > 0) {
      playlistManager.setParameters(playlistItems, 0);
      presenter.recordPlay(currentChannel.getKey());
    }
    return true;
  }

  @Override public void showLoading() {
  }

  @Override public void hideLoading() {
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    super.onCreateOptionsMenu(menu);

    getMenuInflater().inflate(R.menu.radio_menu_player, menu);

    // The share item's view is looked up on a later message, after the menu has been applied to
    // the toolbar; the favourite popup anchors to it.
    new Handler().post(this::findShareView);

    // The cast button is added only when onCreate obtained the cast context.
    if (castContext != null) {
      CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu,
          R.id.media_route_menu_item);
    }

    return true;
  }

  void findShareView() {
    shareMenuView = findViewById(R.id.action_share_radio);
  }

  @Override public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    return true;
  }

  @Override @Instrumented public boolean onOptionsItemSelected(MenuItem item) {
    VdsAgent.onOptionsItemSelected(this, item);
    int id = item.getItemId();
    // Every item, matched or not, is reported as handled by returning true.
    switch (id) {
      case R.id.action_share_radio:
        shareRadio();
        break;
      case R.id.action_alarm:
        startActivity(new Intent(RadioPlayerActivity.this, AlarmActivity.class));
        break;
    }

    VdsAgent.handleClickResult(new Boolean(true));
    return true;
  }

  /**
   * Does nothing while there is no current channel; otherwise sends the channel title and share
   * URL through the deep-link share intent.
   */
  private void shareRadio() {
    if (currentChannel != null) {
      startActivity(DeepLinkUtils.shareDeepLinkIntent(currentChannel.getTitle(),
          currentChannel.getShareUrl()));
      EventLogger.getInstance().logAction(AppConstants.Actions.ACTION_RADIO_SHARE_CLICK);
    }
  }

  @SuppressWarnings("unused") @Subscribe(threadMode = ThreadMode.MAIN) public void onSleepTimeEvent(WaitTimeEvent event) {
    // A null event counts as 0 ms, so the label is hidden; any positive wait shows it formatted as
    // a time.
    long waitTime = null == event ? 0 : event.waitTime;
    Timber.d("onSleepTimeEvent wait time %s", waitTime);
    if (waitTime <= 0) {
      sleepWaitingTime.setVisibility(View.INVISIBLE);
    } else {
      sleepWaitingTime.setText(TimeFormatUtil.formatMs(waitTime));
      sleepWaitingTime.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Turns the lock screen player on, hides the prompt for this screen, and confirms with a toast.
   */
  @SuppressWarnings("unused") public void onClickEnableLockScreen(View view) {
    Timber.d("onClickEnableLockScreen...");
    enableLockScreenView.setVisibility(View.INVISIBLE);
    presenter.setScreenLockEnabled(true);
    VdsAgent.showToast(Toast.makeText(this, getString(R.string.lockscreen_dialog_content),
        Toast.LENGTH_SHORT));
    EventLogger.getInstance().logEvent("open_lock", "player", "true");
  }
}
