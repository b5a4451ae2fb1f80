/*
 * Watches the splash ad manager through the fill rates in the "_ad_mediation" preferences. A unit
 * never requested reads 1, and each request multiplies its rate by 0.8 (1, 0.8, 0.64, 0.512), so a
 * rate tells how many requests the refreshes made. The computation scheduler is replaced by a
 * TestScheduler, so refresh can set the gap since the previous refresh exactly and the test can
 * jump 12 hours. The first test covers the stored and remote config, the 10-second guard, saving
 * only valid configs, the one-time hand-out and the 12-hour refill; the second covers the ads-on
 * rule.
 */
package fm.castbox.radio.music.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;

import fm.castbox.mopubads.MediationNativeLoaderTest.FanAd;
import fm.castbox.radio.music.TestSupport;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The splash ad manager: its config, the ads-on rule, refresh timing and the one-time hand-out. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences rates = app.getSharedPreferences("_ad_mediation", Context.MODE_PRIVATE);
    private final TestScheduler time = new TestScheduler();

    @Before
    public void hooks() {
        RxJavaHooks.setOnComputationScheduler(s -> time);
    }

    private float rate(String unit) {
        // Defaults to 1 when the unit has no stored rate, that is, when it has never been
        // requested.
        return rates.getFloat("rate_" + unit, 1f);
    }

    /** A refresh some seconds after the last one; each request of a network lowers its fill rate. */
    private void refresh(SplashAdManager manager, int afterSeconds) {
        // The clock is moved before forceRefresh, so the refresh sees the chosen gap since the
        // last one.
        time.advanceTimeBy(afterSeconds, TimeUnit.SECONDS);
        manager.forceRefresh();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void configIsStoredParsedAndRefreshedOnDemandOrEvery12Hours() throws Exception {
        SharedPreferences stored = app.getSharedPreferences("_splash_pref", Context.MODE_PRIVATE);
        // commit writes synchronously, so the manager reads this config when it is first obtained
        // below.
        stored.edit().putString("pref_ads", "fan.id=F0,fan.cpm=2,admob.id=A0,admob.cpm=3").commit();
        SplashAdManager manager = TestSupport.app().getSplashAdManager();
        // the stored config applies while the remote one is empty
        refresh(manager, 0);
        // One request each: 1 × 0.8 = 0.8 for F0 and A0.
        assertEquals(0.8f, rate("F0"), 1e-6);
        assertEquals(0.8f, rate("A0"), 1e-6);

        String config = "fan.id=F1,fan.cpm=2,admob.id=A1,admob.cpm=3";
        TestSupport.remote("splash_mediation_ads", config);
        // Only 5 s after the refresh at 0, so this refresh does nothing and F1 stays at 1.
        refresh(manager, 5); // within 10 s of the last: dropped
        assertEquals(1f, rate("F1"), 1e-6);
        // 6 s after the dropped call but 11 s after the last refresh that ran, which shows the
        // 10-second gap is counted from a refresh that ran.
        refresh(manager, 6);
        assertEquals(0.8f, rate("F1"), 1e-6);
        assertEquals(0.8f, rate("A1"), 1e-6);
        // The accepted remote config is saved verbatim as the stored one.
        assertEquals(config, stored.getString("pref_ads", null));
        // a malformed config is not stored
        TestSupport.remote("splash_mediation_ads", "fan.id=F2,fan.cpm=x");
        // cpm=x is not a number, so the stored config stays the valid one.
        refresh(manager, 11);
        assertEquals(config, stored.getString("pref_ads", null));

        // a cached ad stops refreshes and is handed out once
        FanAd ad = new FanAd(app);
        manager.setCachedAd(ad);
        refresh(manager, 11);
        // A1 has had one request more since it read 0.8: 0.8 × 0.8 = 0.64.
        assertEquals(0.64f, rate("A1"), 1e-6);
        assertSame(ad, manager.getNextAd());
        // The ad is handed out once; a second call gets nothing.
        assertNull(manager.getNextAd());

        // every 12 h the cache is dropped and refilled
        manager.setCachedAd(ad);
        time.advanceTimeBy(12, TimeUnit.HOURS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ad.calls);
        // After 12 h the cached ad is gone, and A1 was requested again: 0.64 × 0.8 = 0.512.
        assertNull(manager.getNextAd());
        assertEquals(0.512f, rate("A1"), 1e-6);
    }

    @Test
    public void adsAreOnOnlyWhenNotDisabledAndPastTheAdFreeTime() throws Exception {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // 1000_000 ms is 1000 s since install.
        info.firstInstallTime = System.currentTimeMillis() - 1000_000L; // 1000 s ago
        SplashAdManager manager = TestSupport.app().getSplashAdManager();
        // With no mediation config set, these literal IDs are the units that get requested.
        String fan = "YOUR_FAN_PLACEMENT_ID";

        TestSupport.remote("ad_free_duration", "2000");
        // The ad-free time of 2000 s is longer than the 1000 s since install, so ads are off and
        // nothing is requested.
        refresh(manager, 0);
        assertEquals(1f, rate(fan), 1e-6);
        TestSupport.remote("ad_free_duration", "500");
        TestSupport.remote("ad_disabled", "true");
        // 500 s has passed, but ad_disabled still keeps the rate at 1.
        refresh(manager, 11);
        assertEquals(1f, rate(fan), 1e-6);
        TestSupport.remote("ad_disabled", "false");
        // Not disabled and past the ad-free time: both units are requested once, 1 × 0.8.
        refresh(manager, 11);
        // the placeholder placements are asked
        assertEquals(0.8f, rate(fan), 1e-6);
        assertEquals(0.8f, rate("YOUR_ADMOB_AD_UNIT_ID"), 1e-6);
    }
}
