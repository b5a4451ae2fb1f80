/*
 * Exercises GoogleNative's load path and the renderers for its ads under Robolectric. The first
 * test checks that a missing placement is rejected before any request and that a request with a
 * placement ends in no fill once the main looper runs. It also checks how the event's AdMob
 * listener translates each failure code. The second test inflates each renderer's layout, binds an
 * ad to it and reads back the bound texts, the visibility and the started activities. Every
 * listener callback is appended to results in order, so each check compares the whole list.
 */
package com.mopub.nativeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.mopub.mobileads.MoPubView;

import fm.castbox.mopubads.MediationNativeLoaderTest;
import fm.castbox.radio.music.R;
import fm.castbox.radio.music.ui.settings.screenlock.DismissKeyguardActivity;
import fm.castbox.radio.music.ui.settings.screenlock.KeyguardIntentHelper;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The AdMob custom event behind MoPub and the renderers of its ads and of the banner slot. */
@RunWith(RobolectricTestRunner.class)
public class GoogleNativeTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> results = new ArrayList<>();

    private final CustomEventNative.CustomEventNativeListener listener = new CustomEventNative.CustomEventNativeListener() {
        public void onNativeAdLoaded(BaseNativeAd nativeAd) { results.add(nativeAd); }
        public void onNativeAdFailed(NativeErrorCode errorCode) { results.add(errorCode); }
    };

    /**
     * Builds a map from alternating keys and values; an odd count throws when the last key's value
     * is read past the end.
     */
    private static Map<String, String> remote(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    @Test
    public void loadNeedsAPlacementAndMapsAdMobErrors() throws Exception {
        GoogleNative event = new GoogleNative();
        // Only app_id is given, so the configuration error arrives at once, without running the
        // looper.
        event.loadNativeAd(activity, listener, new HashMap<>(), remote("app_id", "app"));
        assertEquals(Collections.singletonList(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR), results);
        results.clear();
        Map<String, Object> local = new HashMap<>();
        local.put("adChoicesPlacement", 0);
        event.loadNativeAd(activity, listener, local, remote("placement_id", "unit", "app_id", "app", "adChoicesPlacement", "1"));
        // The request's answer is delivered on the main looper, so the no-fill result appears only
        // after idling it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(NativeErrorCode.NETWORK_NO_FILL), results);

        // the event's AdMob listener, fed each AdMob error code
        results.clear();
        // The first anonymous class declared in GoogleNative is taken as its AdMob listener. Its
        // constructor's arguments are filled by type: the GoogleNative slot gets the event and
        // every other slot gets the test listener.
        Constructor<?> make = Class.forName("com.mopub.nativeads.GoogleNative$1").getDeclaredConstructors()[0];
        make.setAccessible(true);
        Object[] args = new Object[make.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            args[i] = make.getParameterTypes()[i] == GoogleNative.class ? event : listener;
        }
        AdListener adListener = (AdListener) make.newInstance(args);
        // Each code maps in order: 3 to NETWORK_NO_FILL, 2 to CONNECTION_ERROR, 1 to
        // NETWORK_INVALID_REQUEST and 0 to NETWORK_INVALID_STATE. 42 matches none of these and
        // gives UNSPECIFIED.
        for (int code : new int[] {3, 2, 1, 0, 42}) {
            adListener.onAdFailedToLoad(code);
        }
        assertEquals(Arrays.asList(NativeErrorCode.NETWORK_NO_FILL, NativeErrorCode.CONNECTION_ERROR,
                NativeErrorCode.NETWORK_INVALID_REQUEST, NativeErrorCode.NETWORK_INVALID_STATE,
                NativeErrorCode.UNSPECIFIED), results);
    }

    /**
     * All three renderers use these same view ids; only the layout passed in differs.
     */
    private static ViewBinder binder(int layout) {
        return new ViewBinder.Builder(layout).mainImageId(R.id.native_main_image).titleId(R.id.native_title)
                .textId(R.id.native_text).callToActionId(R.id.native_cta).build();
    }

    @Test
    public void renderersFillTheirLayouts() {
        GoogleAppInstallAdRenderer installRenderer = new GoogleAppInstallAdRenderer(
                binder(R.layout.cb_view_native_ad_lock_screen_google_app_install_green_cta), new KeyguardIntentHelper(activity));
        View view = installRenderer.createAdView(activity, null);
        installRenderer.renderAdView(view,
                new GoogleNative.ContentNativeAd(activity, new MediationNativeLoaderTest.InstallAd(), listener));
        // The title and call-to-action views show the wrapped ad's headline and call-to-action
        // text.
        assertEquals("Install me", ((TextView) view.findViewById(R.id.native_title)).getText().toString());
        assertEquals("Go", ((TextView) view.findViewById(R.id.native_cta)).getText().toString());
        assertEquals(View.VISIBLE, view.getVisibility());
        // a touch on a lock-screen ad asks for the keyguard to go
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // The ACTION_UP at (10, 10) is expected to start DismissKeyguardActivity, read as the next
        // activity the test activity started.
        assertEquals(DismissKeyguardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        GoogleContentAdRenderer contentRenderer =
                new GoogleContentAdRenderer(binder(R.layout.cb_view_native_ad_lock_screen_google_content_green_cta));
        View contentView = contentRenderer.createAdView(activity, null);
        contentRenderer.renderAdView(contentView,
                new GoogleNative.AppInstallNativeAd(activity, new MediationNativeLoaderTest.ContentAd(), listener));
        assertEquals("Read me", ((TextView) contentView.findViewById(R.id.native_title)).getText().toString());

        // the banner slot hands its MoPubView to the ad and shows once the ad is in it
        VideoAdRenderer video = new VideoAdRenderer(binder(R.layout.cb_view_native_ad_lock_screen_banner));
        View banner = video.createAdView(activity, null);
        // Hidden first, so the VISIBLE check below shows that rendering made the slot visible.
        banner.setVisibility(View.GONE);
        List<MoPubView> shownIn = new ArrayList<>();
        video.renderAdView(banner, new VideoNative.VideoNativeAd() {
            // This ad records the view it receives and runs onShown at once, so the slot's show
            // step happens inside renderAdView.
            public void updateMediaView(MoPubView mediaView, Runnable onShown) {
                shownIn.add(mediaView);
                onShown.run();
            }
            public void prepare(View view) { }
            public void clear(View view) { }
            public void destroy() { }
        });
        assertSame(banner.findViewById(R.id.native_main_image), shownIn.get(0));
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
