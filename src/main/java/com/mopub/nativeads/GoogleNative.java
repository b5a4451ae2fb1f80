package com.mopub.nativeads;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.mopub.common.Preconditions;
import com.mopub.common.VisibleForTesting;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.GoogleSdk;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Custom event that loads Google native app install and content ads for the placement ID
 * given in the remote extras.
 */
class GoogleNative extends CustomEventNative {
    /**
     * Remote extras key for the ad unit ID. When it is empty or missing, loading fails with
     * NATIVE_ADAPTER_CONFIGURATION_ERROR.
     */
    public static final String PLACEMENT_ID_KEY = "placement_id";

    /**
     * The most recently loaded native ad.
     */
    BaseGoogleNativeAd nativeAd;

    @Override
    protected void loadNativeAd(@NonNull final Context context,
                                @NonNull final CustomEventNativeListener customEventNativeListener,
                                @NonNull final Map<String, Object> localExtras,
                                @NonNull final Map<String, String> remoteExtras) {

        // Checked first, so a misconfigured placement fails without initializing the SDK or making
        // a request.
        boolean hasValidPlacementID = !TextUtils.isEmpty(remoteExtras.get(PLACEMENT_ID_KEY));
        if (hasValidPlacementID) {
            final String adUnitID = remoteExtras.get(PLACEMENT_ID_KEY);
            // Must run before the loader is built. Only the first non-empty app ID takes effect.
            GoogleSdk.initialize(context, remoteExtras.get(GoogleSdk.APP_ID_KEY));
            // Prepare AdOptions
            final Integer adChoiceCustomEventValue = (Integer) localExtras.get(com.mopub.nativeads.GoogleAdRenderer.LOCAL_ADCHOICES_PLACEMENT);
            // Fixed options applied to every request. Only the AdChoices placement below varies with
            // extras.
            final NativeAdOptions.Builder builder = new NativeAdOptions.Builder().setImageOrientation(NativeAdOptions.ORIENTATION_LANDSCAPE).setReturnUrlsForImageAssets(true);
            // Set ad choices icon location, from local/cached value or remote extra named LOCAL_ADCHOICES_PLACEMENT
            if (adChoiceCustomEventValue != null) {
                // A local Integer takes precedence over the remote string.
                builder.setAdChoicesPlacement(adChoiceCustomEventValue.intValue());
            } else {
                final String adChoiceExtra = remoteExtras.get(com.mopub.nativeads.GoogleAdRenderer.LOCAL_ADCHOICES_PLACEMENT);
                try {
                    // A missing or non-numeric remote value makes parseInt throw. That exception
                    // is ignored and the placement is left unset.
                    builder.setAdChoicesPlacement(Integer.parseInt(adChoiceExtra));
                } catch (Exception e) {
                }
            }

            // Build the ad loader for the placement
            new AdLoader.Builder(context.getApplicationContext(), adUnitID)
                    // Wrap a loaded app install ad and cache its images
                    .forAppInstallAd(appInstallAd -> {
                        // The app install callback builds ContentNativeAd, which is rendered by
                        // GoogleAppInstallAdRenderer. Keep these pairings together when renaming.
                        nativeAd = new ContentNativeAd(context, appInstallAd, customEventNativeListener);
                        // Success is reported only from cacheImages, after the images finish
                        // caching.
                        nativeAd.cacheImages();
                    })
                    // Wrap a loaded content ad and cache its images
                    .forContentAd(contentAd -> {
                        // The content callback builds AppInstallNativeAd, which is rendered by
                        // GoogleContentAdRenderer.
                        nativeAd = new AppInstallNativeAd(context, contentAd, customEventNativeListener);
                        nativeAd.cacheImages();
                    })
                    .withAdListener(new AdListener() {    // Register callbacks for any events on the ad lifecycle
                        @Override
                        public final void onAdFailedToLoad(final int errorCode) {
                            /**
                             * Called when an ad request failed. Maps the Google error code to a native error code.
                             */
                            switch (errorCode) {
                                case AdRequest.ERROR_CODE_NO_FILL:
                                    customEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                                    break;
                                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                                    customEventNativeListener.onNativeAdFailed(NativeErrorCode.CONNECTION_ERROR);
                                    break;
                                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                                    customEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_INVALID_REQUEST);
                                    break;
                                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                                    customEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_INVALID_STATE);
                                    break;
                                // Every unlisted error code maps to UNSPECIFIED.
                                default:
                                    customEventNativeListener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
                                    break;
                            }
                        }

                        @Override
                        public final void onAdOpened() {
                            /**
                             * Called when an ad opens an overlay when clicked
                             * Call the native ad's click tracking method
                             */
                            if (nativeAd != null) {
                                // nativeAd holds the latest loaded ad. Before any ad loads it is
                                // null and the open is ignored.
                                nativeAd.notifyAdClicked();
                            }
                        }

                    })
                    // Set the native ad options on the ad loader.
                    .withNativeAdOptions(builder.build())
                    // Build the Ad Loader
                    .build()
                    // Make the ad request; results arrive in the listeners registered above
                    .loadAd(new AdRequest.Builder().build());
        } else {
            customEventNativeListener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
        }
    }

    /**
     * Wraps a NativeContentAd. Its star rating is never set.
     */
    static final class AppInstallNativeAd extends BaseGoogleNativeAd {

        AppInstallNativeAd(final Context context,
                           final NativeContentAd contentAd,
                           final CustomEventNativeListener customEventNativeListener) {
            super(context, contentAd, customEventNativeListener);
        }

        @Override
        protected final void populate(final com.google.android.gms.ads.formats.NativeAd nativeAdData) {
            // The constructor only accepts a NativeContentAd, so this cast holds.
            final NativeContentAd contentAdData = (NativeContentAd) nativeAdData;
            // An absent asset leaves its field null.
            if (contentAdData.getCallToAction() != null) {
                this.callToAction = contentAdData.getCallToAction().toString();
            }

            if (contentAdData.getBody() != null) {
                this.text = contentAdData.getBody().toString();
            }

            if (contentAdData.getHeadline() != null) {
                this.title = contentAdData.getHeadline().toString();
            }

            // Optional values on the App Install and Content Ads formats.
            if (contentAdData.getAdvertiser() != null) {
                // Social context is kept in extras rather than in a field.
                addExtra(com.mopub.nativeads.GoogleAdRenderer.ID_SOCIAL_CONTEXT, contentAdData.getAdvertiser().toString());
            }
            if (contentAdData.getExtras() != null) {
                // Every bundle key is copied after social context, so a bundle key equal to
                // ID_SOCIAL_CONTEXT replaces the value stored above.
                Bundle extras = contentAdData.getExtras();
                for (String key : extras.keySet()) {
                    addExtra(key, extras.get(key));
                }
            }

            final List<com.google.android.gms.ads.formats.NativeAd.Image> imageList = contentAdData.getImages();
            // Only the first image is used. An empty list gives a null main image URL.
            this.mainImageUrl = imageList.size() > 0 ? imageList.get(0).getUri().toString() : null;

            final com.google.android.gms.ads.formats.NativeAd.Image logoImage = contentAdData.getLogo();
            // A missing logo gives a null icon URL, which renderers replace with the main image.
            this.iconImageUrl = (logoImage == null) ? null : logoImage.getUri().toString();
        }

        @Override
        public final void clear(final View view) {

        }

        @Override
        public final void destroy() {
            ((NativeContentAd) nativeAdData).destroy();
            // The Google ad is released first, then the context reference is cleared.
            super.destroy();
        }
    }

    /**
     * Wraps a NativeAppInstallAd. It is the only wrapper that sets starRating and ID_PRICE.
     */
    static final class ContentNativeAd extends BaseGoogleNativeAd {
        ContentNativeAd(final Context context,
                        final NativeAppInstallAd appInstallAd,
                        final CustomEventNativeListener customEventNativeListener) {
            super(context, appInstallAd, customEventNativeListener);
        }

        @Override
        protected final void populate(final com.google.android.gms.ads.formats.NativeAd nativeAdData) {
            // The constructor only accepts a NativeAppInstallAd, so this cast holds.
            final NativeAppInstallAd appInstallAdData = (NativeAppInstallAd) nativeAdData;
            if (appInstallAdData.getCallToAction() != null) {
                this.callToAction = appInstallAdData.getCallToAction().toString();
            }

            if (appInstallAdData.getBody() != null) {
                this.text = appInstallAdData.getBody().toString();
            }

            if (appInstallAdData.getHeadline() != null) {
                this.title = appInstallAdData.getHeadline().toString();
            }

            if (appInstallAdData.getStarRating() != null) {
                // Ratings outside 0 to 5.0 become null, so the renderer hides the bar.
                this.starRating = BaseGoogleNativeAd.getDoubleFromObject(appInstallAdData.getStarRating());
            }

            if (appInstallAdData.getExtras() != null) {
                // The bundle is copied first, so ID_SOCIAL_CONTEXT and ID_PRICE below overwrite
                // any bundle keys of the same name.
                Bundle extras = appInstallAdData.getExtras();
                for (String key : extras.keySet()) {
                    addExtra(key, extras.get(key));
                }
            }

            if (appInstallAdData.getStore() != null) {
                addExtra(com.mopub.nativeads.GoogleAdRenderer.ID_SOCIAL_CONTEXT, appInstallAdData.getStore().toString());
            }
            if (appInstallAdData.getPrice() != null) {
                addExtra(com.mopub.nativeads.GoogleAdRenderer.ID_PRICE, appInstallAdData.getPrice().toString());
            }

            List<com.google.android.gms.ads.formats.NativeAd.Image> imageList = appInstallAdData.getImages();
            // Only the first image is used. An empty list gives a null main image URL.
            this.mainImageUrl = imageList.size() > 0 ? imageList.get(0).getUri().toString() : null;

            com.google.android.gms.ads.formats.NativeAd.Image iconImage = appInstallAdData.getIcon();
            this.iconImageUrl = (iconImage == null) ? null : iconImage.getUri().toString();
        }

        @Override
        public final void clear(final View view) {
        }

        @Override
        public final void destroy() {
            ((NativeAppInstallAd) nativeAdData).destroy();
            // The Google ad is released first, then the context reference is cleared.
            super.destroy();
        }
    }

    /**
     * Holds assets copied out of the Google ad at construction. Subclasses fill them in
     * populate().
     */
    abstract static class
    BaseGoogleNativeAd<T extends com.google.android.gms.ads.formats.NativeAd> extends BaseNativeAd
            implements ClickInterface, ImpressionInterface {

        /**
         * The main native Google ad.
         */
        @VisibleForTesting
        T nativeAdData;

        /**
         * A listener for when the native ad is loaded or an error occurs.
         */
        @VisibleForTesting
        final CustomEventNativeListener listener;

        /**
         * A cached context.
         */
        @VisibleForTesting
        final WeakReference<Context> contextRef;

        /**
         * Returned by getImpressionMinTimeViewed and never reassigned.
         */
        private int impressionMinTimeViewed = 1000;

        /**
         * Inclusive bounds: 0 and 5.0 are kept, while 5.1 or -0.5 become null.
         */
        private final static double kMinimumStarValue = 0;
        private final static double kMaximumStarValue = 5.0;

        // Assets filled in by populate().

        private String privacyInformationIconImageUrl;
        private String privacyInformationIconClickThroughUrl;
        String title;

        String text;

        String callToAction;

        Double starRating;

        String iconImageUrl;
        String mainImageUrl;

        /**
         * Only setImpressionRecorded changes this, and only to true.
         */
        private boolean impressionRecorded;
        private String clickDestinationUrl;

        private final Map<String, Object> extras = new HashMap<>();

        /**
         * Null input gives null. 4.5 is returned, while 6.0 is logged and dropped. A non-Double
         * object throws ClassCastException.
         */
        private static Double getDoubleFromObject(final Object object) {
            if (object == null) {
                return null;
            }

            final Double doubleValue = (Double) object;
            if (doubleValue < kMinimumStarValue || doubleValue > kMaximumStarValue) {
                MoPubLog.d("Ignoring attempt to set invalid star rating (" +
                        doubleValue +
                        "). Must be between " +
                        kMinimumStarValue +
                        " and " +
                        kMaximumStarValue +
                        '.');
                return null;
            }

            return doubleValue;
        }


        BaseGoogleNativeAd(final Context context,
                           final T ad,
                           final CustomEventNativeListener customEventNativeListener) {
            super();
            // Keeps the application context, held weakly, so the ad does not keep an Activity
            // alive.
            contextRef = new WeakReference<>(context.getApplicationContext());
            listener = customEventNativeListener;

            nativeAdData = ad;
            // Called from the constructor. extras is already initialized here, but subclass field
            // initializers have not run yet.
            populate(nativeAdData);
        }

        @Nullable
        final NativeAdView findNativeAdView(@Nullable final View view) {
            if (view instanceof NativeAdView) {
                // The view itself is the Google ad view
                return ((NativeAdView) view);
            } else {
                // Otherwise search the view's children for the Google ad view
                if (view instanceof ViewGroup) {
                    final ViewGroup parent = (ViewGroup) view;
                    for (int i = 0; i < parent.getChildCount(); ++i) {
                        final NativeAdView found = findNativeAdView(parent.getChildAt(i));
                        if (found != null) {
                            return found;
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Loads all assets of the Google ad into this object.
         *
         * @param ad the ad created in the Google SDK. One of {@link NativeAppInstallAd} or {@link
         *           NativeContentAd} classes must be used.
         */
        protected abstract void populate(final T ad);

        /**
         * Stores a value in the extra map.
         *
         * @param key   the key to store a value for
         * @param value the value to store
         */
        final void addExtra(final String key, final Object value) {
            // A later put with the same key replaces the earlier value.
            extras.put(key, value);
        }

        @Override
        public void destroy() {
            // Only drops the context reference. Subclasses release the Google ad before calling
            // this.
            contextRef.clear();
        }

        /**
         * Callers get a copy, so their changes do not reach this ad's extras.
         */
        final Map<String, Object> getExtras() {
            // Return a cloned copy
            return new HashMap<>(extras);
        }

        /**
         * Pre-caches the ad's images and notifies the listener when done.
         */
        final void cacheImages() {
            // Order is main, icon, then privacy icon. Null URLs are skipped, so the list may be
            // empty.
            final List<String> images = new ArrayList<>();
            if (getMainImageUrl() != null) {
                images.add(getMainImageUrl());
            }

            if (getIconImageUrl() != null) {
                images.add(getIconImageUrl());
            }

            final String privacyIconImageUrl = getPrivacyInformationIconImageUrl();
            if (privacyIconImageUrl != null) {
                images.add(privacyIconImageUrl);
            }

            // After destroy() the reference is cleared, and get() returns null.
            NativeImageHelper.preCacheImages(contextRef.get(), images, new NativeImageHelper.ImageListener() {
                @Override
                public final void onImagesCached() {
                    // The load listener hears of the ad before notifyAdImpressed() runs. On failure only the error
                    // code is reported.
                    listener.onNativeAdLoaded(BaseGoogleNativeAd.this);
                    notifyAdImpressed();
                }

                @Override
                public final void onImagesFailedToCache(final NativeErrorCode errorCode) {
                    listener.onNativeAdFailed(errorCode);
                }
            });
        }

        /**
         * Gets the call to action text representing the next step in the conversion funnel.
         *
         * @return a string with the call to action text
         */
        public final String getCallToAction() {
            return callToAction;
        }

        /**
         * Gets the clickthrough URL.
         *
         * @return a string containing the URL the user is directed to when clicks are received
         */

        public final String getClickDestinationUrl() {
            return clickDestinationUrl;
        }

        /**
         * Getter for any unmapped data in the native ad.
         *
         * @param key the key
         * @return the value if it exists, null otherwise
         */
        public final Object getExtra(final String key) {
            // A null key is logged through NoThrow and yields null instead of throwing.
            if (!Preconditions.NoThrow.checkNotNull(key, "getExtra key is not allowed to be null")) {
                return null;
            }
            return extras.get(key);
        }

        /**
         * Gets the image URL representing the icon.
         *
         * @return a string containing the icon image URL
         */
        public final String getIconImageUrl() {
            return iconImageUrl;
        }

        /**
         * @return the minimum percentage of the ad which must be visible to consider an
         * impression to have occurred.
         */
        @Override
        public final int getImpressionMinPercentageViewed() {
            // Fixed at 50 for every ad.
            return 50;
        }

        @Override
        public final int getImpressionMinTimeViewed() {
            return impressionMinTimeViewed;
        }

        /**
         * Gets the image URL representing the main image.
         *
         * @return a string containing the main image URL
         */
        public final String getMainImageUrl() {
            return mainImageUrl;
        }


        /**
         * Left empty. Clicks are reported from onAdOpened in the loader's listener.
         */
        @Override
        public void handleClick(View view) {
        }

        @Override
        public final boolean isImpressionRecorded() {
            return impressionRecorded;
        }

        @Override
        public void prepare(final View view) {
            final NativeAdView nativeAdView = findNativeAdView(view);

            // A layout without a NativeAdView reports NATIVE_RENDERER_CONFIGURATION_ERROR to the
            // load listener, even after a successful load.
            if (nativeAdView != null) {
                // Attach the Google native ad to its ad view
                nativeAdView.setNativeAd(nativeAdData);
            } else {
                listener.onNativeAdFailed(NativeErrorCode.NATIVE_RENDERER_CONFIGURATION_ERROR);
            }
        }

        @Override
        public void recordImpression(final View view) {

        }

        /**
         * Getter for privacy information icon image url.
         *
         * @return privacy information icon image url
         */
        public String getPrivacyInformationIconImageUrl() {
            return privacyInformationIconImageUrl;
        }

        /**
         * Getter for privacy information icon's click through URL.
         *
         * @return a string containing the click through url
         */
        public final String getPrivacyInformationIconClickThroughUrl() {
            return privacyInformationIconClickThroughUrl;
        }

        /**
         * Getter for the text to display on the native ad.
         *
         * @return the text
         */
        public final String getText() {
            return text;
        }

        /**
         * Gets the title for the native ad.
         *
         * @return a string with the title text
         */
        public final String getTitle() {
            return title;
        }

        public final Double getStarRating() {
            return starRating;
        }

        @Override
        public final void setImpressionRecorded() {
            impressionRecorded = true;
        }

    }


}
