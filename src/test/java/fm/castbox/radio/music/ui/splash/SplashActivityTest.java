/*
 * Drives SplashActivity with an RxJava TestScheduler as the computation scheduler, so its
 * one-second ticks advance only when tick is called, and with the install time backdated so ads
 * are on. secondsShown counts ticks until the activity finishes and stops at 30, so a splash that
 * never finishes gives 30 and fails its assertion instead of looping. The tests check the skip
 * label's countdown, the loading window taken from the remote value, the short run when ads are
 * off, and leaving by the skip button or by two back presses.
 */
package fm.castbox.radio.music.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.TestSupport;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The splash screen's timing, with the ad stand-ins answering no fill; its 1 s ticks come from a test clock. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final TestScheduler clock = new TestScheduler();

    @Before
    public void useTestClock() {
        // Every lookup of the computation scheduler now returns the test clock, so nothing on it
        // runs on real time.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        installedSecondsAgo(TimeUnit.DAYS.toSeconds(2)); // past ad_free_duration (1 day): ads on
    }

    private static void installedSecondsAgo(long seconds) {
        Context app = RuntimeEnvironment.getApplication();
        // firstInstallTime is in milliseconds while the argument is in seconds: two days is 172800
        // s, so the time is set 172,800,000 ms before now.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - seconds * 1000;
    }

    private SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private void tick(long millis) {
        // Advancing the clock runs the due scheduler actions; idling the main looper then runs
        // what they posted to the UI thread.
        clock.advanceTimeBy(millis, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The number of 1 s ticks after which the splash finished. */
    private int secondsShown(SplashActivity splash) {
        int seconds = 0;
        while (!splash.isFinishing() && seconds < 30) {
            tick(1000);
            seconds++;
        }
        return seconds;
    }

    @Test
    public void withoutAnAdFinishesAtTheEndOfTheLoadingWindow() {
        SplashActivity splash = splash();
        // After one tick the skip label shows the seconds left.
        tick(1000);
        // display timeout 5 (in-app default): 4 left after the first second
        assertEquals(splash.getString(R.string.ads_skip, 4), ((TextView) splash.findViewById(R.id.skipButton)).getText().toString());
        // secondsShown counts only the ticks after the first one, so adding 1 gives the total: the
        // splash finishes on the third tick.
        assertEquals(3, 1 + secondsShown(splash)); // loading window: 3 s by default
    }

    @Test
    public void loadingWindowTakesRemoteValuesFrom1To5Only() throws Exception {
        TestSupport.remote("splash_ad_loading_timeout", "5");
        // 5 is taken as it is, at the top of the accepted range.
        assertEquals(5, secondsShown(splash()));
        TestSupport.remote("splash_ad_loading_timeout", "6");
        // 6 is out of range, so the window falls back to 3 s, and so does 0 below.
        assertEquals(3, secondsShown(splash()));
        TestSupport.remote("splash_ad_loading_timeout", "0");
        assertEquals(3, secondsShown(splash()));
    }

    @Test
    public void adsOffBeforeTheAdFreeTimeFinishesAfterOneSecond() {
        // Installed 60 s ago, well inside the one-day ad-free time, so ads are off and the splash
        // ends after one tick.
        installedSecondsAgo(60);
        assertEquals(1, secondsShown(splash()));
    }

    @Test
    public void skipButtonAndBackPressedTwiceWithin300msLeave() {
        SplashActivity skipped = splash();
        // The skip click finishes at once, without any tick.
        skipped.findViewById(R.id.skipButton).performClick();
        assertTrue(skipped.isFinishing());

        SplashActivity splash = splash();
        // A single press only marks an exit as pending.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        // the 300 ms reset is scheduled from an io thread
        assertTrue(TestSupport.waitFor(() -> {
            tick(100);
            return !splash.exitPending.get();
        }));
        // Once the flag is cleared, one press again only marks the exit as pending; the second
        // press, with no clock advance between them, finishes.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }
}
