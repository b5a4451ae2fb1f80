/*
 * Shows a full-screen splash that waits a few seconds for a cached mediation ad, displays it if
 * one arrives, and closes when a countdown ends, on skip, or on a quick second back press.
 * onCreate forces an ad refresh in SplashAdManager and derives the loading window and total
 * display time from remote config. It then starts a one-second interval whose ticks reach
 * onTimerTick on the main thread. During the loading window each tick tries to take the next ad
 * from the manager; once taken, the activity owns it until onDestroy destroys it. Every exit
 * request except the second back press goes through finishActivity, which calls finish at most
 * once.
 */
package fm.castbox.radio.music.ui.splash;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import fm.castbox.eventlogger.EventLogger;
import fm.castbox.mopubads.MediationNativeLoader;
import fm.castbox.radio.music.R;
import fm.castbox.radio.music.data.firebase.RemoteConfigManager;
import fm.castbox.radio.music.ui.base.activity.BaseActivity;
import fm.castbox.radio.music.util.AnimationHelper;
import fm.castbox.radio.music.util.BlurUtils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.revealBackground)
    ImageView mBackgroundImageView;

    @BindView(R.id.fullscreen_content)
    View mContentView;

    @BindView(R.id.adViewContainer)
    ViewGroup adViewContainer;

    @BindView(R.id.adContainer)
    ViewGroup adContainer;

    @BindView(R.id.cover_container)
    View viewCover;

    @BindView(R.id.skipButton)
    TextView viewSkip;

    @Inject
    RemoteConfigManager remoteConfig;

    @Inject
    EventLogger splashEventLogger;

    @Inject
    SplashAdManager adManager;

    /**
     * Created while the activity is constructed on the main thread, so it posts there. Both hide
     * runnables go through it, which lets scheduleHide cancel a pending one.
     */
    private final Handler handler = new Handler();

    /**
     * Runs 300 ms after the action bar is hidden. It hides the status and navigation bars in
     * sticky immersive mode, so a swipe shows them only briefly.
     */
    private final Runnable hideSystemUiRunnable = new Runnable() {
        @Override
        @SuppressLint("InlinedApi")
        public void run() {
            // Delayed removal of status and navigation bar
            mContentView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    };
    private final Runnable hideActionBarRunnable = HideActionBarRunnable.create(this);

    /**
     * True between a first back press and the 300 ms reset; a second press while it is true exits.
     */
    AtomicBoolean exitPending = new AtomicBoolean(false);

    /**
     * The ad currently shown, taken from SplashAdManager.getNextAd; null until one is obtained,
     * and destroyed in onDestroy.
     */
    Object adObject;

    /**
     * Length of the loading window in seconds; remote config may replace it with a value from 1 to
     * 5.
     */
    private long adLoadingTimeout = 3;

    /**
     * Total seconds before the splash closes; remote config may set 1 to 15, and onCreate keeps it
     * above adLoadingTimeout.
     */
    private long displayTimeout = 10;

    @Override
    @SuppressLint("InlinedApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the next line, because adManager and remoteConfig are null
        // until then.
        getActivityComponent().inject(SplashActivity.this);

        // Asks for an immediate refresh. It only goes through if no ad is cached and no refresh
        // passed the throttle in the last 10 seconds.
        adManager.forceRefresh();

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        long value = remoteConfig.getLong("splash_ad_loading_timeout");
        // A value of 0, a negative value or one above 5 is ignored, and the default of 3 stays.
        if (value > 0 && value <= 5) {
            adLoadingTimeout = value;
        }
        if (!adManager.isAdEnabled()) {
            timber.log.Timber.d("Ad is disabled!");
            // With ads disabled the window shrinks to a single tick, so tick 0 closes the splash
            // unless an ad is already held.
            adLoadingTimeout = 1;
        }
        value = remoteConfig.getLong("splash_screen_display_timeout");
        if (value > 0 && value <= 15) {
            displayTimeout = value;
        }

        // Makes displayTimeout exceed adLoadingTimeout, so the countdown cannot reach zero inside
        // the loading window. For example, loading 5 with display 4 becomes display 12.
        if (displayTimeout <= adLoadingTimeout) {
            displayTimeout = adLoadingTimeout + 7;
        }

        timber.log.Timber.d("Ad loading timeout: %d, Total display time: %d", adLoadingTimeout, displayTimeout);
        // Emits 0, 1, 2, and so on once a second, starting one second after subscribing. Each
        // value is a tick index, and ticks and errors arrive on the main thread because they
        // update views.
        Observable.interval(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TimerTickAction.create(this), TimerErrorAction.create(this));
        viewSkip.setOnClickListener(SkipClickListener.create(this));
    }

    /**
     * Handles each timer value tick. Values below adLoadingTimeout form the loading window; later
     * values only drive the countdown.
     */
    void onTimerTick(Long tick) {
        // Seconds shown on the skip label: with displayTimeout 10, tick 0 shows 9 and tick 9 shows
        // 0. Later ticks are clamped to 0.
        int skip = (int) (displayTimeout - tick - 1);
        if (skip < 0) {
            skip = 0;
        }
        timber.log.Timber.d("Ad loading l %s skip %s", tick, skip);
        viewSkip.setText(getString(R.string.ads_skip, skip));
        // Loading window covers ticks 0 to adLoadingTimeout-1, for example 0, 1 and 2 for the
        // default of 3.
        if (tick <= adLoadingTimeout -1) {
            // Only the first ad obtained is shown; later ticks in the window never replace it.
            if (adObject == null) {
                // getNextAd empties the manager's cache, so from here this activity is responsible
                // for destroying the ad.
                adObject = adManager.getNextAd();
                if (adObject != null) {
                    showNativeAd(adObject);
                    AnimationHelper.startFadeAnimation(viewCover, adContainer);
                    splashEventLogger.logEvent("ads", "splash", "loaded");
                    splashEventLogger.logEvent("splash_ads_loaded", "splash", "loaded");
                }
            }
            // On the last window tick with still no ad, the splash closes early. The event records
            // whether ads were disabled or just not ready.
            if (tick == adLoadingTimeout - 1 && adObject == null) {
                finishActivity();
                splashEventLogger.logEvent("ads", "splash", adManager.isAdEnabled() ? "timeout" : "disable");
            }
        } else {
            // After the window the splash stays until the countdown hits 0, for example tick 9 for
            // displayTimeout 10, whether or not an ad is shown.
            if (skip <= 0) {
                finishActivity();
            }
        }

    }

    /**
     * An interval error closes the splash rather than leaving it open without a countdown.
     */
    void onTimerError(Throwable throwable) {
        finishActivity();
    }

    void onSkipClicked(View view) {
        finishActivity();
        splashEventLogger.logAction("splash", "close_ad");
    }

    @Override
    protected void onDestroy() {
        // Releases the ad taken from the manager and drops the reference to it.
        if (adObject != null) {
            MediationNativeLoader.destroyAd(adObject);
            adObject = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // getAndSet checks and sets in one step. The first press sets the flag and starts the
        // reset timer; a press before the reset runs the default back handling.
        if (exitPending.getAndSet(true)) {
            super.onBackPressed();
        } else {
            // After 300 ms resetExitPending clears the flag, so presses further apart than that
            // never exit.
            Observable.timer(300, TimeUnit.MILLISECONDS).compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ExitResetAction.create(this), IgnoreErrorAction.getInstance());
        }
    }

    void resetExitPending(Long aLong) {
        exitPending.set(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Hide the action bar and system UI once the activity is set up.
        scheduleHide(0);
    }

    /**
     * Several paths can request a close: the countdown end, a missed ad, a timer error or skip.
     * The isFinishing check stops finish from running again once one has.
     */
    private void finishActivity() {
        if (!isFinishing()) {
            finish();
        }
    }

    final void hideActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // The system flags follow 300 ms later through hideSystemUiRunnable.
        handler.postDelayed(hideSystemUiRunnable, 300);
    }


    /**
     * Schedules a call to hideActionBar() in delayMillis milliseconds, canceling any
     * previously scheduled call.
     */
    private void scheduleHide(int delayMillis) {
        // Removing first means repeated calls leave only one pending hide.
        handler.removeCallbacks(hideActionBarRunnable);
        handler.postDelayed(hideActionBarRunnable, delayMillis);
    }

    /**
     * Chooses the render call by the ad's runtime type, and the splash_green_cta flag picks the
     * green call-to-action layout. Any other type is not rendered. After rendering, the main
     * image, if it holds a bitmap, becomes the blurred background.
     */
    private synchronized void showNativeAd(Object object) {

        boolean green = remoteConfig.getBoolean("splash_green_cta");
        if (object instanceof com.facebook.ads.NativeAd) {
            com.facebook.ads.NativeAd nativeAd = (com.facebook.ads.NativeAd) object;
            adManager.renderFacebookAd(adViewContainer, nativeAd, green ? R.layout.cb_view_native_ad_first_screen_green_cta :
                    R.layout.cb_view_native_ad_first_screen, R.id
                    .native_main_image, R.id.adChoicesContainer, R.id
                    .native_title, R.id.native_text, R.id.native_cta, R.id.native_advertiser);
            blurBackgroundFromView(adViewContainer, R.id.native_main_image);
        } else if (object instanceof com.google.android.gms.ads.formats.NativeContentAd) {
            com.google.android.gms.ads.formats.NativeContentAd contentAd = (com.google.android.gms.ads.formats.NativeContentAd) object;
            adManager.renderGoogleContentAd(adViewContainer, contentAd, green ?
                    R.layout.cb_view_native_ad_first_screen_google_content_green_cta :
                    R.layout.cb_view_native_ad_first_screen_google_content, R.id
                    .native_main_image, R.id.native_title, R.id.native_text, R.id.native_cta,
                    R.id.native_advertiser);
            blurBackgroundFromView(adViewContainer, R.id.native_main_image);
        } else if (object instanceof com.google.android.gms.ads.formats.NativeAppInstallAd) {
            com.google.android.gms.ads.formats.NativeAppInstallAd appInstallAd = (com.google.android.gms.ads.formats.NativeAppInstallAd) object;
            adManager.renderGoogleInstallAd(adViewContainer, appInstallAd, green ?
                    R.layout.cb_view_native_ad_first_screen_google_app_install_green_cta : R
                    .layout.cb_view_native_ad_first_screen_google_app_install,
                    R.id.native_main_image, R.id.native_title,
                    R.id.native_text, R.id.native_cta,
                    R.id.native_advertiser, R.id.native_stars);

            blurBackgroundFromView(adViewContainer, R.id.native_main_image);
        }
    }

    /**
     * Only an ImageView holding a BitmapDrawable, or a LayerDrawable whose first layer is one,
     * supplies a background. Any other view leaves it unchanged.
     */
    private void blurBackgroundFromView(View container, int viewId) {
        // If the id is not found, findViewById returns null, the instanceof test fails and nothing
        // changes.
        View view = container.findViewById(viewId);
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                blurBackground(((BitmapDrawable) drawable).getBitmap());
            } else if (drawable instanceof LayerDrawable
                    && ((LayerDrawable) drawable).getDrawable(0) instanceof BitmapDrawable) {
                blurBackground(((BitmapDrawable) ((LayerDrawable) drawable).getDrawable(0)
                ).getBitmap());
            }
        }
    }

    private void blurBackground(Bitmap bitmap) {
        // A null bitmap leaves the background as it was.
        if (bitmap != null) {
            try {
                Bitmap blur = BlurUtils.blur(bitmap, 32, false);
                mBackgroundImageView.setImageBitmap(blur);
            } catch (Throwable throwable) {
                // The background stays unblurred if blurring fails.
            }
        }
    }
}
