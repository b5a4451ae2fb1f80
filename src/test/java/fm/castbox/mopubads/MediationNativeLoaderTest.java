/*
 * Checks MediationNativeLoader with one FAN and one AdMob placement, neither of which fills in
 * these tests. The loader orders the units by cpm times a fill rate that it stores as
 * "rate_<unit>" in the "_ad_mediation" preferences. Asking a unit multiplies its rate by 0.8, and
 * rendering one of its ads adds 0.2, capped at 1. Load outcomes and delivered ads go into results
 * in order. The nested ad classes return fixed texts and record destroy calls so that rendering
 * and destroyAd can be checked.
 */
package fm.castbox.mopubads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import fm.castbox.radio.music.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash mediation: weighted order, fallback, fill rates and destroying each ad type. */
@RunWith(RobolectricTestRunner.class)
public class MediationNativeLoaderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read from the preferences file the loader writes, so each check sees the stored rates.
     */
    private final SharedPreferences rates = app.getSharedPreferences("_ad_mediation", Context.MODE_PRIVATE);
    final List<Object> results = new ArrayList<>();

    private final MediationNativeLoader.AdLoadListener listener = new MediationNativeLoader.AdLoadListener() {
        public void onLoadFailed(MediationNativeLoader.LoadResult result) { results.add(result); }
        public void onClicked() { }
        public void onFanAdLoaded(NativeAd ad) { results.add(ad); }
        public void onAppInstallAdLoaded(NativeAppInstallAd ad) { results.add(ad); }
        public void onContentAdLoaded(NativeContentAd ad) { results.add(ad); }
    };

    private MediationNativeLoader loader(float fanCpm, float admobCpm) {
        return new MediationNativeLoader.NativeAdConfigBuilder()
                .setFanPlacement("fan1", fanCpm).setAdmobPlacement("admob1", admobCpm)
                .setListener(listener).build(app);
    }

    /**
     * An unset rate reads as 1, the starting fill rate.
     */
    private float rate(String unit) {
        return rates.getFloat("rate_" + unit, 1f);
    }

    /** An AdMob app-install ad as the SDK would hand it over; records its destruction. */
    public static class InstallAd extends NativeAppInstallAd {
        public boolean destroyed;
        public CharSequence getHeadline() { return "Install me"; }
        public List<Image> getImages() { return Collections.emptyList(); }
        public CharSequence getBody() { return "Body"; }
        public Image getIcon() { return null; }
        public CharSequence getCallToAction() { return "Go"; }
        public Double getStarRating() { return 4.5; }
        public CharSequence getStore() { return "Store"; }
        public CharSequence getPrice() { return null; }
        public Bundle getExtras() { return new Bundle(); }
        public void destroy() { destroyed = true; }
    }

    public static class ContentAd extends NativeContentAd {
        public boolean destroyed;
        public CharSequence getHeadline() { return "Read me"; }
        public List<Image> getImages() { return Collections.emptyList(); }
        public CharSequence getBody() { return "Body"; }
        public Image getLogo() { return null; }
        public CharSequence getCallToAction() { return "Go"; }
        public CharSequence getAdvertiser() { return "Adv"; }
        public Bundle getExtras() { return null; }
        public void destroy() { destroyed = true; }
    }

    /**
     * unregisterView and destroy both raise the same counter, so destroyAd calling each once
     * leaves 2.
     */
    public static class FanAd extends NativeAd {
        public int calls;
        public FanAd(Context context) { super(context, "fan1"); }
        @Override public void unregisterView() { calls++; }
        @Override public void destroy() { calls++; }
    }

    @Test
    public void weightIsCpmTimesFillRateAndFailuresFallThrough() {
        // AdMob's cpm outweighs FAN's: AdMob is asked first (its rate drops before any answer)
        loader(0.000001f, 1000000f).setEnabled(true);
        // 1 × 0.8 = 0.8 for AdMob, while FAN, not yet asked, keeps the unset 1.
        assertEquals(0.8f, rate("admob1"), 1e-6);
        assertEquals(1f, rate("fan1"), 1e-6);
        // Nothing is reported yet, because outcomes arrive only when the main looper runs.
        assertTrue(results.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // no fill from AdMob -> FAN -> no fill -> FAILED once
        assertEquals(0.8f, rate("fan1"), 1e-6);
        assertEquals(Collections.singletonList(MediationNativeLoader.LoadResult.FAILED), results);

        // a stored fill rate of 0 cancels any cpm: FAN goes first
        rates.edit().putFloat("rate_admob1", 0f).commit();
        results.clear();
        loader(0.000001f, 1000000f).setEnabled(true);
        // AdMob's weight 0 × 1000000 = 0 is below FAN's 0.000001 × 0.8, and FAN's rate falls at
        // once to 0.8 × 0.8 = 0.64.
        assertEquals(0.64f, rate("fan1"), 1e-6);
        shadowOf(Looper.getMainLooper()).idle();
        // 0 × 0.8 stays 0, so requests alone never give a unit at 0 any weight back.
        assertEquals(0f, rate("admob1"), 0f);
        assertEquals(Collections.singletonList(MediationNativeLoader.LoadResult.FAILED), results);

        // disabled: no request at all
        results.clear();
        loader(1f, 1f).setEnabled(false);
        shadowOf(Looper.getMainLooper()).idle();
        // FAN's rate is unchanged at 0.64, and DISABLED is the only outcome.
        assertEquals(0.64f, rate("fan1"), 1e-6);
        assertEquals(Collections.singletonList(MediationNativeLoader.LoadResult.DISABLED), results);
    }

    @Test
    public void fillRateFallsPerRequestAndRisesPerRenderWithinZeroToOne() {
        MediationNativeLoader loader = loader(1f, 1f);
        for (int i = 0; i < 3; i++) {
            loader.setEnabled(true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Each of the three rounds asks AdMob once: 0.8 × 0.8 × 0.8 = 0.512.
        assertEquals(0.512f, rate("admob1"), 1e-6);
        FrameLayout container = new FrameLayout(app);
        InstallAd install = new InstallAd();
        loader.renderAppInstallAd(container, install, R.layout.cb_view_native_ad_first_screen_google_app_install,
                R.id.native_main_image, R.id.native_title, R.id.native_text, R.id.native_cta,
                R.id.native_advertiser, R.id.native_stars);
        assertEquals("Install me", ((TextView) container.findViewById(R.id.native_title)).getText().toString());
        assertEquals("Store", ((TextView) container.findViewById(R.id.native_advertiser)).getText().toString());
        // One rendered AdMob ad adds 0.2: 0.512 + 0.2 = 0.712.
        assertEquals(0.712f, rate("admob1"), 1e-5);
        ContentAd content = new ContentAd();
        for (int i = 0; i < 2; i++) {
            loader.renderContentAd(container, content, R.layout.cb_view_native_ad_first_screen_google_content,
                    R.id.native_main_image, R.id.native_title, R.id.native_text, R.id.native_cta, R.id.native_advertiser);
        }
        assertEquals("Adv", ((TextView) container.findViewById(R.id.native_advertiser)).getText().toString());
        // Two more renders would give 0.912 and then 1.112, which is held at 1.
        assertEquals(1f, rate("admob1"), 1e-6);
        // an app-install ad without a star rating still shows
        FrameLayout unrated = new FrameLayout(app);
        loader.renderAppInstallAd(unrated, new InstallAd() {
            public Double getStarRating() { return null; }
        }, R.layout.cb_view_native_ad_first_screen_google_app_install, R.id.native_main_image, R.id.native_title,
                R.id.native_text, R.id.native_cta, R.id.native_advertiser, R.id.native_stars);
        // The single child is the inflated layout, so a null rating does not stop the render.
        assertEquals(1, unrated.getChildCount());

        // each ad type is destroyed through destroyAd; others are ignored
        FanAd fan = new FanAd(app);
        MediationNativeLoader.destroyAd(fan);
        MediationNativeLoader.destroyAd(install);
        MediationNativeLoader.destroyAd(content);
        MediationNativeLoader.destroyAd("other");
        MediationNativeLoader.destroyAd(null);
        assertEquals(2, fan.calls);
        assertTrue(install.destroyed && content.destroyed);
    }
}
