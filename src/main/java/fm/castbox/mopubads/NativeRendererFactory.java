/*
 * Builds a MoPubNative ad source from the layouts and view ids gathered in RendererBuilder, and
 * starts its first request at once. The setters only record ViewBinder builders and settings.
 * buildNative turns each binder that was set into its renderer, registers them on the MoPubNative,
 * applies local extras and calls makeRequest with the desired assets. setMainBinder must be called
 * before build because the main binder is built unconditionally. The placement is replaced by
 * "disabled" unless setAdsEnabled(true) was called.
 */
package fm.castbox.mopubads;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

import com.mopub.nativeads.CBStaticNativeAdRenderer;
import com.mopub.nativeads.FlurryNativeAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MoPubVideoNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.VideoAdRenderer;
import com.mopub.nativeads.ViewBinder;

import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class NativeRendererFactory {

    public static class RendererBuilder {

        /**
         * Each binder stays null until its setter runs. buildNative registers a renderer only for
         * the non-null ones, except mainBinder, which it always uses.
         */
        ViewBinder.Builder mainBinder;
        ViewBinder.Builder videoBinder;
        ViewBinder.Builder contentBinder;
        ViewBinder.Builder appInstallBinder;
        ViewBinder.Builder facebookBinder;
        /**
         * cbListener is set by setEventListener; mediaBinder has no setter. A null cbListener selects
         * the plain static renderer and is passed as-is to the Google renderers.
         */
        com.mopub.nativeads.CBStaticNativeAdRenderListener cbListener;
        com.mopub.nativeads.MediaViewBinder.Builder mediaBinder;

        /**
         * Passed to MoPubNative only when non-empty, so an empty map leaves its local extras
         * unset.
         */
        Map<String, Object> localExtras  = new HashMap<>();

        /**
         * Source of the context for build() when setContext was not called.
         */
        WeakReference<Activity> activityRef;
        Context context;
        MoPubNative.MoPubNativeNetworkListener networkListener;
        String placement;

        /**
         * Defaults to false, so a builder without setAdsEnabled(true) requests with the placement
         * "disabled".
         */
        boolean adsEnabled = false;

        /**
         * Only the main image is bound, so the video layout needs just the media view.
         */
        public RendererBuilder setVideoBinder(@LayoutRes int layoutId, @IdRes int media) {
            this.videoBinder = new ViewBinder.Builder(layoutId);
            this.videoBinder.mainImageId(media);
            return this;
        }

        public RendererBuilder setFacebookBinder(
            @LayoutRes int layoutId,
            @IdRes int media,
            @IdRes int iconImageId,
            @IdRes int titleId,
            @IdRes int contentId,
            @IdRes int actionId,
            @IdRes int privacyId
        ) {
            this.facebookBinder = new ViewBinder.Builder(layoutId);
            this.facebookBinder.mainImageId(media);
            this.facebookBinder.iconImageId(iconImageId);
            this.facebookBinder.titleId(titleId);
            this.facebookBinder.textId(contentId);
            this.facebookBinder.callToActionId(actionId);
            this.facebookBinder.privacyInformationIconImageId(privacyId);
            return this;
        }

        public RendererBuilder setMainBinder(
            @LayoutRes int layoutId,
            @IdRes int media,
            @IdRes int iconImageId,
            @IdRes int titleId,
            @IdRes int contentId,
            @IdRes int actionId,
            @IdRes int privacyId
        ) {
            this.mainBinder = new ViewBinder.Builder(layoutId);
            this.mainBinder.mainImageId(media);
            this.mainBinder.iconImageId(iconImageId);
            this.mainBinder.titleId(titleId);
            this.mainBinder.textId(contentId);
            this.mainBinder.callToActionId(actionId);
            this.mainBinder.privacyInformationIconImageId(privacyId);
            return this;
        }

        /**
         * Both AdMob layouts share the same view ids, and a layout id of 0 skips that binder and
         * its Google renderer. Rating and social-context ids are stored as binder extras under the
         * keys "rating" and "social_context", so renderers must look them up by those names.
         */
        public RendererBuilder setAppInstallAndContentBinders(
                @LayoutRes int appInstallAdLayoutId,
                @LayoutRes int contentAdLayoutId,
                @IdRes int mediaId,
                @IdRes int iconImageId, @IdRes int titleId, @IdRes int textId,
                @IdRes int ctaId,
                @IdRes int ratingId, @IdRes int socialContextId
        ) {
            if (appInstallAdLayoutId != 0) {
                this.appInstallBinder = new ViewBinder.Builder(appInstallAdLayoutId);
                this.appInstallBinder.mainImageId(mediaId);
                this.appInstallBinder.iconImageId(iconImageId);
                this.appInstallBinder.titleId(titleId);
                this.appInstallBinder.textId(textId);
                this.appInstallBinder.callToActionId(ctaId);
                this.appInstallBinder.addExtra("rating", ratingId);
                this.appInstallBinder.addExtra("social_context", socialContextId);
            }

            if (contentAdLayoutId != 0) {
                this.contentBinder = new ViewBinder.Builder(contentAdLayoutId);
                this.contentBinder.mainImageId(mediaId);
                this.contentBinder.iconImageId(iconImageId);
                this.contentBinder.titleId(titleId);
                this.contentBinder.textId(textId);
                this.contentBinder.callToActionId(ctaId);
                this.contentBinder.addExtra("rating", ratingId);
                this.contentBinder.addExtra("social_context", socialContextId);
            }
            return this;
        }

        public RendererBuilder setEventListener(com.mopub.nativeads.CBStaticNativeAdRenderListener listener) {
            this.cbListener = listener;
            return this;
        }

        public RendererBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public RendererBuilder setNetworkListener(MoPubNative.MoPubNativeNetworkListener listener) {
            this.networkListener = listener;
            return this;
        }

        public RendererBuilder setPlacement(String placement) {
            this.placement = placement;
            return this;
        }

        public RendererBuilder addLocalExtra(String key, Object value) {
            this.localExtras.put(key, value);
            return this;
        }

        public RendererBuilder setAdsEnabled(boolean enabled) {
            this.adsEnabled = enabled;
            return this;
        }

        /**
         * Prefers the explicit context. Otherwise it dereferences activityRef, which must then
         * have been set.
         */
        public MoPubNative build() {
            Context c = context;
            if (c == null) {
                c = activityRef.get();
            }
            return buildNative(c);
        }

        public MoPubNative buildNative(Context context) {
            final EnumSet<RequestParameters.NativeAdAsset> adAssets = EnumSet.of(
                    RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                    RequestParameters.NativeAdAsset.TITLE,
                    RequestParameters.NativeAdAsset.TEXT,
                    RequestParameters.NativeAdAsset.ICON_IMAGE,
                    RequestParameters.NativeAdAsset.MAIN_IMAGE,
                    RequestParameters.NativeAdAsset.STAR_RATING);

            // With ads disabled, the object is still built and still requests, but with the
            // literal id "disabled" instead of the placement.
            MoPubNative moPubNative = new MoPubNative(context,
                    this.adsEnabled? this.placement: "disabled",
                    this.networkListener);

            if (this.localExtras != null && this.localExtras.size() > 0) {
                moPubNative.setLocalExtras(this.localExtras);
            }

            // A CB listener selects CBStaticNativeAdRenderer; without one, the plain MoPub static
            // renderer is used. Either way mainBinder is built here, so a builder without
            // setMainBinder fails with a NullPointerException.
            if (cbListener == null) {
                moPubNative.registerAdRenderer(new MoPubStaticNativeAdRenderer(this.mainBinder.build()));
            } else {
                moPubNative.registerAdRenderer(new CBStaticNativeAdRenderer(this.mainBinder.build(), cbListener));
            }
            if (facebookBinder != null) {
                moPubNative.registerAdRenderer(new com.mopub.nativeads.FacebookAdRenderer(facebookBinder.build()));
            }
            if (contentBinder != null) {
                moPubNative.registerAdRenderer(new com.mopub.nativeads.GoogleContentAdRenderer(contentBinder.build(), cbListener));
            }
            if (appInstallBinder != null) {
                moPubNative.registerAdRenderer(new com.mopub.nativeads.GoogleAppInstallAdRenderer(appInstallBinder.build(), cbListener));
            }
            if (mediaBinder != null) {
                moPubNative.registerAdRenderer(new MoPubVideoNativeAdRenderer(mediaBinder.build()));
            }
            // Always true once the static renderer above has been built, so the Flurry renderer
            // reuses the main layout.
            if (mainBinder != null) {
                moPubNative.registerAdRenderer(new FlurryNativeAdRenderer(mainBinder.build()));
            }
            if (videoBinder != null) {
                moPubNative.registerAdRenderer(new VideoAdRenderer(videoBinder.build()));
            }

            // The request starts before the caller gets the object back, so the network listener
            // must be given through setNetworkListener before build.
            moPubNative.makeRequest(new RequestParameters.Builder().desiredAssets(adAssets).build());
            return moPubNative;
        }
    }
}
