/*
 * Robolectric tests for the lock-screen player. playAndLock starts a real station through the
 * player manager and waits for PLAYING before the lock screen is built. The tests then check the
 * title, the song line, the spinning artwork and play/pause. They also check that back is
 * swallowed, that an EnableEvent(false) closes the screen, the slide-to-unlock threshold, the
 * settings shortcut and the ad schedule. The ad test swaps RxJava's computation scheduler for a
 * TestScheduler so that timers advance only when the test says so. It inspects each MoPubNative
 * request's private fields through kept, then checks that an ad click Intent is held until the
 * keyguard is dismissed.
 */
package fm.castbox.radio.music.ui.settings.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.devbrackets.android.playlistcore.service.PlaylistServiceCore.PlaybackState;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.RequestParameters.NativeAdAsset;

import fm.castbox.mopubads.NativeRendererFactory;
import fm.castbox.radio.music.R;
import fm.castbox.radio.music.RadioBoxApplication;
import fm.castbox.radio.music.TestSupport;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.data.model.RadioMediaItem;
import fm.castbox.radio.music.data.model.RadioSong;
import fm.castbox.radio.music.player.Playback;
import fm.castbox.radio.music.ui.settings.SettingsActivity;
import fm.castbox.radio.music.util.event.EnableEvent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The lock-screen player over a playing station, its unlock slide and its ad. */
@RunWith(RobolectricTestRunner.class)
public class ScreenLockActivityTest {

    /**
     * Application context, used for strings, the keyguard service and broadcasts.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit rule whose reaches waits for a playback state and whose icon reads the play button's
     * drawable.
     */
    @Rule
    public final Playback playback = new Playback();

    /** Plays a station as the player screen does, then opens the lock screen. */
    private ScreenLockActivity playAndLock(String key) {
        RadioChannel channel = TestSupport.channel(key);
        RadioSong song = new RadioSong();
        // The song plays from the station's first resource URL.
        song.setUrl(channel.getResourceUrls().get(0));
        RadioBoxApplication.getPlayerManager().setParameters(
                Collections.singletonList(new RadioMediaItem(channel, song, true)), 0);
        RadioBoxApplication.getPlayerManager().play(0, false);
        // Waiting for PLAYING matters, because with nothing playing the lock screen finishes at
        // once.
        assertTrue(playback.reaches(PlaybackState.PLAYING));
        return Robolectric.buildActivity(ScreenLockActivity.class).setup().get();
    }

    private static void touch(View view, int action, float x) {
        // Every event is sent at y = 100 with time 0. Only x matters for the slide.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 100, 0));
    }

    /** What the MoPub stand-in kept of a request. */
    private static Object kept(Object owner, String name) throws Exception {
        // getDeclaredField only looks at the object's own class, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void showsAndControlsThePlayingStation() {
        // With nothing playing, the lock screen finishes as soon as it is set up.
        assertTrue(Robolectric.buildActivity(ScreenLockActivity.class).setup().get().isFinishing());

        ScreenLockActivity lock = playAndLock("s01");
        assertFalse(lock.isFinishing());
        assertEquals("Hudson Pop FM", lock.mTitle.getText().toString());
        // The clock must show digits, a colon and two more digits.
        assertTrue(lock.tc_time.getText().toString().matches(".*\\d+:\\d\\d.*"));
        assertEquals(R.mipmap.ic_media_playing_circle, Playback.icon(lock.mPlayPause));
        // the song line follows the station's current song; the artwork turns and tints the background
        TestSupport.app().getEventBusManager().post(TestSupport.channel("s01"));
        assertTrue(TestSupport.waitFor(() -> lock.mSong.getText().length() > 0));
        assertTrue(TestSupport.waitFor(() -> lock.radioPlayerView.getRotation() > 0
                && lock.ll_root.getBackground() instanceof ColorDrawable));

        // play/pause goes through the playlist manager and stops the artwork
        lock.mPlayPause.performClick();
        assertTrue(playback.reaches(PlaybackState.PAUSED));
        assertEquals(R.mipmap.ic_media_paused_circle, Playback.icon(lock.mPlayPause));
        // Once paused, the artwork must not turn: two seconds of main-looper time leave its angle
        // within 0.01 degrees.
        float angle = lock.radioPlayerView.getRotation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(angle, lock.radioPlayerView.getRotation(), 0.01f);

        // back is swallowed; turning the feature off closes it
        lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestSupport.app().getEventBusManager().postOnMainThread(new EnableEvent(true));
        assertFalse(lock.isFinishing());
        TestSupport.app().getEventBusManager().postOnMainThread(new EnableEvent(false));
        assertTrue(lock.isFinishing());

        // the settings icon opens settings in place of the lock screen
        ScreenLockActivity again = Robolectric.buildActivity(ScreenLockActivity.class).setup().get();
        again.img_setting.performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void slideRightMoreThan150pxUnlocks() {
        ScreenLockActivity lock = playAndLock("s01");
        View parent = (View) lock.ll_root.getParent();
        // A drag from x = 100 to 250 moves the parent by scrollX = -150, following the finger.
        touch(lock.ll_root, MotionEvent.ACTION_DOWN, 100);
        touch(lock.ll_root, MotionEvent.ACTION_MOVE, 180);
        touch(lock.ll_root, MotionEvent.ACTION_MOVE, 250);
        assertEquals(-150, parent.getScrollX());
        // Released at exactly 150 px the view springs back to 0 and stays open. Only a slide
        // beyond 150 px, here 151, unlocks.
        touch(lock.ll_root, MotionEvent.ACTION_UP, 250);
        assertEquals(0, parent.getScrollX());
        assertFalse(lock.isFinishing());
        touch(lock.ll_root, MotionEvent.ACTION_DOWN, 100);
        touch(lock.ll_root, MotionEvent.ACTION_UP, 251);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void adIsRequestedAfter3sThenEveryIntervalAndNoFillLeavesTheArtwork() throws Exception {
        TestScheduler time = new TestScheduler();
        // Installed before playAndLock so that the screen's ad timers run on the test clock.
        RxJavaHooks.setOnComputationScheduler(s -> time);
        ScreenLockActivity lock = playAndLock("s01");
        // At 2 s no request has been made. One more second, reaching 3 s, creates the first
        // MoPubNative.
        time.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(lock.mopubNative);
        time.advanceTimeBy(1, TimeUnit.SECONDS);
        assertTrue(TestSupport.waitFor(() -> lock.mopubNative != null));
        MoPubNative first = lock.mopubNative;
        // the request: the lock-screen placement (AdConfig keeps ads on), every renderer, all assets
        assertEquals("NATIVE_LOCKER_SCREEN", kept(first, "adUnitId"));
        List<String> renderers = new ArrayList<>();
        // The renderers are compared by simple class name, in registration order.
        for (Object renderer : (List<?>) kept(first, "renderers")) {
            renderers.add(renderer.getClass().getSimpleName());
        }
        assertEquals(Arrays.asList("CBStaticNativeAdRenderer", "FacebookAdRenderer", "GoogleContentAdRenderer",
                "GoogleAppInstallAdRenderer", "FlurryNativeAdRenderer", "VideoAdRenderer"), renderers);
        // The request asks for every NativeAdAsset, and adChoicesPlacement is set to 0 in its
        // local extras.
        assertEquals(Collections.singletonMap("adChoicesPlacement", 0), kept(first, "localExtras"));
        assertEquals(EnumSet.allOf(NativeAdAsset.class), kept(kept(first, "requestParameters"), "desiredAssets"));
        // no fill: no ad shown, the artwork stays, the screen goes on
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, lock.adContainer.getChildCount());
        assertEquals(View.VISIBLE, lock.radioPlayerView.getVisibility());
        assertFalse(lock.isFinishing());
        // the next request comes at the remote interval (60 s)
        time.advanceTimeBy(56, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first == lock.mopubNative);
        time.advanceTimeBy(1, TimeUnit.SECONDS);
        assertTrue(TestSupport.waitFor(() -> lock.mopubNative != first && lock.mopubNative != null));
        // with ads off the builder names no placement
        assertEquals("disabled", kept(new NativeRendererFactory.RendererBuilder().setMainBinder(
                R.layout.cb_view_native_ad_lock_screen, 0, 0, 0, 0, 0, 0).buildNative(lock), "adUnitId"));

        // an ad's click intent is held over the keyguard, then started once the device is unlocked
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // While the keyguard is locked, the wrapped Intent opens DismissKeyguardActivity, which
        // waits.
        shadowOf(keyguard).setKeyguardLocked(true);
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://ads.example/landing"));
        Intent wrapped = KeyguardIntentHelper.wrapIntent(lock, page);
        DismissKeyguardActivity dismiss = Robolectric.buildActivity(DismissKeyguardActivity.class, wrapped).setup().get();
        assertFalse(dismiss.isFinishing());
        // After unlocking, the USER_PRESENT broadcast makes it finish and start the held page with
        // FLAG_ACTIVITY_NEW_TASK.
        shadowOf(keyguard).setKeyguardLocked(false);
        dismiss.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dismiss.isFinishing());
        Intent opened = shadowOf(dismiss).getNextStartedActivity();
        assertEquals(page.getData(), opened.getData());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
