/*
 * Loads one native ad from either Facebook Audience Network (FAN) or AdMob, picking which network
 * to try first at random by weight and falling back to the other. A network's weight is its
 * configured rate times a per-unit value stored in SharedPreferences under "rate_" + unitId. Every
 * request multiplies that stored value by 0.8, and every rendered ad adds back about 0.2, capped
 * at 1, so units that are requested but rarely shown lose priority. NativeAdConfigBuilder.build
 * must run first because it sets the static prefs. setEnabled(true) then starts the chain through
 * loadNext, the two AdMob handlers and AdLoadListener.
 */
package fm.castbox.mopubads;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.NativeImageHelper;
import com.mopub.network.Networking;
import com.mopub.volley.VolleyError;
import com.mopub.volley.toolbox.ImageLoader;

import timber.log.Timber;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * <p> Use {@link NativeAdConfigBuilder} to configure weight and placement ids
 * and build instance of {@link MediationNativeLoader}.
 */
public class MediationNativeLoader {

    /**
     * Placeholder unit id kept until a placement is set. currentRate counts it as weight 0, so a
     * network without a placement is ordered second whenever the other network has one.
     */
    private static String INVALID_UNIT = "invalid";

    /**
     * Shared by every loader and NetworkWeight and null until NativeAdConfigBuilder.build runs.
     * Stored rates are keyed only by unit id, so loaders using the same unit share them.
     */
    private static SharedPreferences prefs;

    /**
     * <p>User {@link NativeAdConfigBuilder} to initialize fan and admob native ad unit id
     * and the picking weight between them.
     */
    public static class NativeAdConfigBuilder {

        private AdLoadListener listener;

        private String fanPlacementId = INVALID_UNIT;

        /**
         * Multiplier on the stored rate. setFanPlacement keeps this default of 1 when it is given
         * a value of 0 or less, and admobRate follows the same rule.
         */
        private float fanRate = 1F;

        private String admobPlacementId = INVALID_UNIT;

        private float admobRate = 1F;

        /**
         * Read by loadNext, which parses the value under "adChoicesPlacement" as an int for
         * AdMob's AdChoices position.
         */
        private Map<String, String> extras = new HashMap<>();

        private boolean enabled = false;

        /**
         * Call back when ad loading finished.
         */
        public NativeAdConfigBuilder setListener(AdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Set the fan placement Id and the picking weight.
         * The weight decides how likely this network is tried first.
         * @param fanPlacementId   The unique id of Facebook Native AD Unit ID.
         * @param fanRate          The picking weight of Facebook Native AD Unit ID.
         */
        public NativeAdConfigBuilder setFanPlacement(String fanPlacementId, float fanRate) {
            this.fanPlacementId = fanPlacementId;
            if (fanRate > 0) {
                this.fanRate = fanRate;
            }
            return this;
        }

        /**
         * Set the admob placement Id and the picking weight.
         * The weight decides how likely this network is tried first.
         * @param admobPlacementId The unique id of Admob Native AD Unit ID.
         * @param admobRate        The picking weight of Admob Native AD Unit ID.
         */
        public NativeAdConfigBuilder setAdmobPlacement(String admobPlacementId, float admobRate) {
            this.admobPlacementId = admobPlacementId;
            if (admobRate > 0) {
                this.admobRate = admobRate;
            }
            return this;
        }

        public NativeAdConfigBuilder addExtra(String key, String value) {
            this.extras.put(key, value);
            return this;
        }

        /**
         * Builds the loader. Loading starts with
         * {@link MediationNativeLoader#setEnabled(boolean)}.
         */
        public MediationNativeLoader build(Context context) {
            // build must run before any NetworkWeight reads or writes a rate, because those
            // methods use prefs without a null check. Each later build replaces the shared prefs
            // for all loaders.
            prefs = context.getApplicationContext().getSharedPreferences("_ad_mediation", Context.MODE_PRIVATE);
            return new MediationNativeLoader(
                    context,
                    new NetworkWeight(NetworkType.FAN, this.fanPlacementId, this.fanRate),
                    new NetworkWeight(NetworkType.ADMOB, this.admobPlacementId, this.admobRate),
                    this.listener, this.enabled, this.extras
            );
        }
    }

    /**
     * Weak, so the loader does not keep its context alive. Once the context is collected, get()
     * returns null and that null is what the ad SDK calls receive.
     */
    final WeakReference<Context> contextRef;

    /**
     * Package-private so AppInstallLoadedHandler and ContentLoadedHandler can deliver ads through
     * it.
     */
    AdLoadListener listener;

    private boolean enabled;

    private NetworkWeight fanEntry;

    private NetworkWeight admobEntry;

    private Map<String, String> extras;

    private MediationNativeLoader(Context context,
                                  NetworkWeight fanEntry, NetworkWeight admobEntry,
                                  AdLoadListener listener, boolean enabled, Map<String, String> extras) {
        this.enabled = false;
        this.contextRef = new WeakReference<>(context);
        this.fanEntry = fanEntry;
        this.admobEntry = admobEntry;
        this.listener = listener;
        this.enabled = enabled;
        this.extras = extras;
    }

    /**
     * Shared by setFanRate and setAdmobRate. Any network value other than ADMOB selects the FAN
     * entry. The unit id is always replaced, but a rate of 0 or less keeps the previous rate
     * instead of resetting it to 1 as the NetworkWeight constructor does. Changes take effect at
     * the next setEnabled(true).
     */
    private MediationNativeLoader configureEntry(int network, String placementId, float rate) {
        NetworkWeight entry;
        if (network == NetworkType.ADMOB) {
            entry = admobEntry;
        } else {
            entry = fanEntry;
        }

        if (rate > 0) {
            entry.rate = rate;
        }
        entry.unitId = placementId;
        return this;
    }

    public MediationNativeLoader setFanRate(String unitId, float rate) {
        return configureEntry(NetworkType.FAN, unitId, rate);
    }

    public MediationNativeLoader setAdmobRate(String unitId, float rate) {
        return configureEntry(NetworkType.ADMOB, unitId, rate);
    }

    /**
     * Fills whichever title, body, social-context and call-to-action views the layout has, then
     * registers them plus the main media view as FAN click targets before swapping the container's
     * contents. Any exception in the try, such as a ClassCastException when the layout root is not
     * a ViewGroup or a null cover image, ends the render silently and skips the rate increase.
     */
    public void renderFacebookAd(ViewGroup container, NativeAd ad,
                                 @LayoutRes int layoutId,
                                 @IdRes int mainMediaId,
                                 @IdRes int adChoicesId,
                                 @IdRes int titleId, @IdRes int bodyId, @IdRes int ctaId,
                                 @IdRes int socialContextId) {
        try {
            Context context = container.getContext();
            // attachToRoot is false so the view is attached only after binding has finished, via
            // addView below.
            ViewGroup adView = (ViewGroup)LayoutInflater.from(context).inflate(layoutId, container, false);

            List<View> clickableViews = new ArrayList<>();

            TextView textView;

            textView = (TextView) adView.findViewById(titleId);
            if (textView != null) {
                textView.setText(ad.getAdTitle());
                clickableViews.add(textView);
            }

            textView = (TextView) adView.findViewById(bodyId);
            if (textView != null) {
                textView.setText(ad.getAdBody());
                clickableViews.add(textView);
            }

            textView = (TextView) adView.findViewById(socialContextId);
            if (textView != null) {
                textView.setText(ad.getAdSocialContext());
                clickableViews.add(textView);
            }

            textView = (TextView) adView.findViewById(ctaId);
            if (textView != null) {
                textView.setText(ad.getAdCallToAction());
                clickableViews.add(textView);
            }

            ViewGroup adChoicesContainer = (ViewGroup) adView.findViewById(adChoicesId);
            if (adChoicesContainer != null) {
                // The AdChoices icon is added only when the layout has a container with
                // adChoicesId.
                AdChoicesView adChoicesView = new AdChoicesView(context, ad, true);
                adChoicesContainer.addView(adChoicesView);
            }

            ImageLoader imageLoader = Networking.getImageLoader(context.getApplicationContext());
            final ImageView mainMediaView = (ImageView)adView.findViewById(mainMediaId);
            // Volley's ImageLoader may first call onResponse with isImmediate true and a null
            // bitmap when the image is not cached, which clears the view until the real bitmap
            // arrives. Load errors are ignored, so the view keeps whatever the layout set.
            ImageLoader.ImageListener mainImageListener = new ImageLoader.ImageListener() {
                @Override
                public void onResponse(final ImageLoader.ImageContainer response,
                                       final boolean isImmediate) {
                    mainMediaView.setImageBitmap(response.getBitmap());
                }

                @Override
                public void onErrorResponse(final VolleyError error) {
                }
            };
            imageLoader.get(ad.getAdCoverImage().getUrl(), mainImageListener);
            clickableViews.add(mainMediaView);

            ad.registerViewForInteraction(adView, clickableViews);

            container.removeAllViews();
            container.addView(adView);

            // Raises the FAN unit's stored rate by about 0.2 only once the ad is on screen,
            // offsetting the 0.8 decay applied when it was requested.
            fanEntry.increaseRate();
        } catch (Exception ignored) {}
    }

    /**
     * Follows the same flow as renderFacebookAd, but the inflated root must itself be a
     * NativeAppInstallAdView. Each filled view is registered on it as the matching asset view, and
     * success raises the AdMob rate. Views whose ids are missing are skipped, and any exception
     * ends the render silently without the rate increase.
     */
    public void renderAppInstallAd(ViewGroup container, NativeAppInstallAd ad,
                                   @LayoutRes int layoutId,
                                   @IdRes int mainMediaId, @IdRes int titleId, @IdRes int bodyId,
                                   @IdRes int ctaId, @IdRes int storeId,
                                   @IdRes int ratingId) {
        try {
            Context context = container.getContext();
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            NativeAppInstallAdView adView = (NativeAppInstallAdView)inflater.inflate(layoutId, container, false);

            TextView textView;
            textView = (TextView) adView.findViewById(titleId);
            if (textView != null) {
                textView.setText(ad.getHeadline());
                adView.setHeadlineView(textView);
            }

            textView = (TextView) adView.findViewById(bodyId);
            if (textView != null) {
                textView.setText(ad.getBody());
                adView.setBodyView(textView);
            }

            textView = (TextView) adView.findViewById(ctaId);
            if (textView != null) {
                textView.setText(ad.getCallToAction());
                adView.setCallToActionView(textView);
            }

            textView = (TextView) adView.findViewById(storeId);
            if (textView != null) {
                textView.setText(ad.getStore());
                adView.setStoreView(textView);
            }

            RatingBar ratingBar = (RatingBar)adView.findViewById(ratingId);
            // An ad without a star rating leaves the bar as laid out.
            if (ratingBar != null && ad.getStarRating() != null) {
                // Max and star count are both 5, so a rating of 4.5 fills four and a half of five
                // stars.
                ratingBar.setMax(5);
                ratingBar.setNumStars(5);
                ratingBar.setRating(ad.getStarRating().floatValue());
                adView.setStarRatingView(ratingBar);
            }

            ImageLoader imageLoader = Networking.getImageLoader(context.getApplicationContext());
            final ImageView mainMediaView = (ImageView)adView.findViewById(mainMediaId);
            ImageLoader.ImageListener mainImageListener = new ImageLoader.ImageListener() {
                @Override
                public void onResponse(final ImageLoader.ImageContainer response,
                                       final boolean isImmediate) {
                    mainMediaView.setImageBitmap(response.getBitmap());
                }

                @Override
                public void onErrorResponse(final VolleyError error) {
                }
            };

            // Only the first image is loaded and registered as the image view. An ad without
            // images leaves the media view unbound.
            if (ad.getImages().size() > 0) {
                imageLoader.get(ad.getImages().get(0).getUri().toString(), mainImageListener);
                adView.setImageView(mainMediaView);
            }

            // setNativeAd comes after every asset view is set, so the ad is bound to the views
            // registered above.
            adView.setNativeAd(ad);
            container.removeAllViews();
            container.addView(adView);

            admobEntry.increaseRate();
        } catch (Exception ignored) {}
    }

    /**
     * Follows the same flow as renderAppInstallAd for a NativeContentAdView root, with an
     * advertiser view in place of store and rating. It also raises admobEntry, since both AdMob
     * formats share one weight.
     */
    public void renderContentAd(ViewGroup container, NativeContentAd ad,
                                @LayoutRes int layoutId,
                                @IdRes int mainMediaId,
                                @IdRes int titleId, @IdRes int bodyId,
                                @IdRes int ctaId, @IdRes int advertiserId) {
        try {
            Context context = container.getContext();
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            NativeContentAdView adView = (NativeContentAdView)inflater.inflate(layoutId, container, false);

            TextView textView;
            textView = (TextView) adView.findViewById(titleId);
            if (textView != null) {
                textView.setText(ad.getHeadline());
                adView.setHeadlineView(textView);
            }

            textView = (TextView) adView.findViewById(bodyId);
            if (textView != null) {
                textView.setText(ad.getBody());
                adView.setBodyView(textView);
            }

            textView = (TextView) adView.findViewById(ctaId);
            if (textView != null) {
                textView.setText(ad.getCallToAction());
                adView.setCallToActionView(textView);
            }

            textView = (TextView) adView.findViewById(advertiserId);
            if (textView != null) {
                textView.setText(ad.getAdvertiser());
                adView.setAdvertiserView(textView);
            }

            ImageLoader imageLoader = Networking.getImageLoader(context.getApplicationContext());
            final ImageView mainMediaView = (ImageView)adView.findViewById(mainMediaId);
            ImageLoader.ImageListener mainImageListener = new ImageLoader.ImageListener() {
                @Override
                public void onResponse(final ImageLoader.ImageContainer response,
                                       final boolean isImmediate) {
                    mainMediaView.setImageBitmap(response.getBitmap());
                }

                @Override
                public void onErrorResponse(final VolleyError error) {
                }
            };

            if (ad.getImages().size() > 0) {
                imageLoader.get(ad.getImages().get(0).getUri().toString(), mainImageListener);
                adView.setImageView(mainMediaView);
            }

            adView.setNativeAd(ad);
            container.removeAllViews();
            container.addView(adView);

            admobEntry.increaseRate();
        } catch (Exception ignored) {}
    }

    /**
     * Tries entries[i] and, on any failure reported by the SDK callbacks, recurses with i + 1, so
     * the list is walked one network at a time. Past the end, the listener gets FAILED; with the
     * two-entry list from setEnabled, i == 2 means both networks failed. Success is reported only
     * after the ad's image is cached.
     */
    final void loadNext(final List<NetworkWeight> entries, final int i) {
        if (i >= entries.size()) {
            listener.onLoadFailed(LoadResult.FAILED);
            return;
        }

        final NetworkWeight entry = entries.get(i);

        if (entry.network == NetworkType.FAN) {
            final NativeAd ad = new NativeAd(contextRef.get(), entry.unitId);
            ad.setAdListener(new AdListener() {
                @Override
                public void onAdClicked(Ad ad) {
                    listener.onClicked();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    loadNext(entries, i + 1);
                }

                @Override
                public void onAdLoaded(Ad loadedAd) {
                    // The listener closes over this NativeAd, so a load callback for any other Ad
                    // instance is ignored.
                    if (loadedAd != ad) {
                        return;
                    }

                    Timber.d("Fan Native Ad loaded.");

                    List<String> imagePaths = new ArrayList<>();
                    // The cover image is the only asset pre-cached. Without one, the ad is
                    // destroyed and the next network is tried, so FAN ads reach the listener only
                    // with a cached image.
                    String imgUrl = ad.getAdCoverImage() == null ? null : ad.getAdCoverImage().getUrl();
                    if (imgUrl != null) {
                        imagePaths.add(imgUrl);
                    }

                    if (imagePaths.size() > 0) {
                        NativeImageHelper.preCacheImages(contextRef.get(), imagePaths, new NativeImageHelper.ImageListener() {
                            @Override
                            public void onImagesCached() {
                                Timber.d("Fan Native Ad images loaded.");
                                listener.onFanAdLoaded(ad);
                            }

                            @Override
                            public void onImagesFailedToCache(final NativeErrorCode errorCode) {
                                Timber.d("Fan Native Ad images failed to cache: %s.", errorCode.toString());
                                destroyAd(ad);
                                loadNext(entries, i + 1);
                            }
                        });
                    } else {
                        destroyAd(ad);
                        loadNext(entries, i + 1);
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {}
            });

            // MediaCacheFlag.NONE leaves image caching to NativeImageHelper in the callback above.
            ad.loadAd(EnumSet.of(NativeAd.MediaCacheFlag.NONE));

            // The stored rate decays as soon as the request is sent, whatever its outcome. For
            // example, 1.0 becomes 0.8, then 0.64 after a second request.
            entry.decreaseRate();
        } else if (entry.network == NetworkType.ADMOB) {
            int placement = NativeAdOptions.ADCHOICES_TOP_RIGHT;
            try {
                // A missing key makes Integer.valueOf(null) throw NumberFormatException, as
                // non-numeric text does, so the top-right default stays. A value of "1" would
                // yield 1.
                placement = Integer.valueOf(extras.get("adChoicesPlacement"));
            } catch (Exception ignored) {}
            // Both AdMob formats are requested from one AdLoader, and both handlers capture the
            // same entries and i, so whichever format arrives can continue the fallback at i + 1.
            // setReturnUrlsForImageAssets(true) makes AdMob return image URLs, which the handlers
            // pass to NativeImageHelper.
            AdLoader admobAdLoader = new AdLoader.Builder(contextRef.get(), entry.unitId)
                    .forAppInstallAd(AppInstallLoadedHandler.create(this, entries, i))
                    .forContentAd(ContentLoadedHandler.create(this, entries, i))
                    .withAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdFailedToLoad(final int errorCode) {
                            loadNext(entries, i + 1);
                        }

                        @Override
                        public void onAdOpened() {
                            listener.onClicked();
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .setImageOrientation(NativeAdOptions.ORIENTATION_LANDSCAPE)
                            .setAdChoicesPlacement(placement)
                            .setReturnUrlsForImageAssets(true)
                            .build())
                    .build();

            admobAdLoader.loadAd(new AdRequest.Builder().build());

            // Decays the AdMob unit's stored rate at request time, as for FAN.
            entry.decreaseRate();
        }
    }

    /**
     * Enables or disables the ads. When enabled, loading starts with a network picked
     * at random by weight and falls back to the other one; when disabled,
     * {@link AdLoadListener#onLoadFailed(LoadResult)} gets {@link LoadResult#DISABLED}.
     * @param enabled   To disable all ad blocks globally.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;

        // auto preload ad blocks
        if (this.enabled) {
            List<NetworkWeight> orders = new ArrayList<>();

            // head is AdMob's share of the total weight as a whole percentage, truncated. For
            // example, AdMob weight 1.0 and FAN weight 0.8 give 100 / 1.8 = 55.5, so head is 55.
            // If both weights are 0, the division yields NaN, which casts to 0 and puts FAN first.
            int head = (int)(admobEntry.weight() * 100 / (admobEntry.weight() + fanEntry.weight()));

            Timber.d("Admob weight: %d, FAN weight: %d", head, 100 - head);

            // nextInt(100) returns 0 to 99. With head 55, AdMob goes first on 0 to 54; head 100
            // always picks AdMob and head 0 never does.
            if (new Random().nextInt(100) < head) {
                Timber.d("Admob first");
                orders.add(admobEntry);
                orders.add(fanEntry);
            } else {
                Timber.d("FAN first");
                orders.add(fanEntry);
                orders.add(admobEntry);
            }

            // Each enable starts a fresh chain. The order list holds the shared NetworkWeight
            // objects, so rate updates during loading go to the same entries.
            loadNext(orders, 0);
        } else {
            // loadNext and its callbacks never read enabled, so disabling only reports DISABLED
            // and does not stop a chain already under way.
            listener.onLoadFailed(LoadResult.DISABLED);
        }
    }

    /**
     * Enum with no constants, used only to hold the int network codes compared in loadNext and
     * configureEntry.
     */
    private enum NetworkType {
        ;
        public static final int FAN = 1;
        public static final int ADMOB = 2;
    }

    // adjust the probability of native ad
    private static final class NetworkWeight implements Comparable {

        /**
         * network is a NetworkType code and rate is the configured multiplier. The decaying
         * per-unit value lives in prefs, not in this object.
         */
        int network;
        String unitId;
        float rate;

        /**
         * Each request multiplies the stored value by DECAY, and each render adds 1 - DECAY (about
         * 0.2). After two requests and one render, 1.0 becomes 0.64 and then about 0.84.
         */
        private static float DECAY = 0.8F;

        NetworkWeight(int network, String unitId, float rate) {
            this.network = network;
            this.unitId = unitId;
            // A rate of 0 or less falls back to 1, so the multiplier is always positive.
            if (rate > 0) {
                this.rate = rate;
            } else {
                this.rate = 1;
            }
        }

        /**
         * Reads the stored value, 1 when absent. A unit still set to INVALID_UNIT counts as 0
         * whatever is stored.
         */
        private float currentRate() {
            float r = prefs.getFloat(rateKey(unitId), 1F);
            if (TextUtils.equals(INVALID_UNIT, unitId)) {
                r = 0F;
            }
            return r;
        }

        final float weight() {
            return this.rate * currentRate();
        }

        /**
         * Clamped to 0 to 1 after scaling. apply() makes the new value visible to the next prefs
         * read at once while the disk write happens in the background.
         */
        final void decreaseRate() {
            float rate = prefs.getFloat(rateKey(unitId), 1F);
            rate *= DECAY;

            if (rate < 0) {
                rate = 0;
            } else if (rate > 1) {
                rate = 1;
            }

            prefs.edit().putFloat(rateKey(unitId), rate).apply();

            Timber.d("set %s impression rate of per request %f", unitId, rate);
        }

        /**
         * Adds 1 - DECAY and caps at 1: 0.64 becomes about 0.84, and 0.9 becomes 1.
         */
        final void increaseRate() {
            float rate = prefs.getFloat(rateKey(unitId), 1F);
            rate += 1F - DECAY;

            if (rate < 0) {
                rate = 0;
            } else if (rate > 1) {
                rate = 1;
            }

            prefs.edit().putFloat(rateKey(unitId), rate).apply();

            Timber.d("set %s impression rate of per request %f", unitId, rate);
        }

        @Override
        public final int compareTo(Object o) {
            float a = currentRate();
            float b = ((NetworkWeight)o).currentRate();
            return Float.compare(a, b);
        }
    }

    private static String rateKey(final String unitId) {
        return "rate_" + unitId;
    }

    /**
     * Releases an ad of any of the three supported types. Null and other objects match no branch,
     * and exceptions from the SDK calls are swallowed. FAN ads are unregistered from their views
     * before they are destroyed.
     */
    public static void destroyAd(Object ad) {
        try {
            if (ad instanceof NativeAd) {
                NativeAd fanAd = (NativeAd) ad;
                fanAd.unregisterView();
                fanAd.destroy();
            } else if (ad instanceof NativeContentAd) {
                ((NativeContentAd) ad).destroy();
            } else if (ad instanceof NativeAppInstallAd) {
                ((NativeAppInstallAd) ad).destroy();
            }
        } catch (Exception ignored) {}
    }

    /**
     * onClicked fires on FAN onAdClicked and on AdMob onAdOpened. The three loaded methods receive
     * an ad whose first image has already been cached by NativeImageHelper.
     */
    public interface AdLoadListener {

        void onLoadFailed(LoadResult result);

        void onClicked();

        void onFanAdLoaded(NativeAd ad);

        void onAppInstallAdLoaded(NativeAppInstallAd ad);

        void onContentAdLoaded(NativeContentAd ad);
    }

    /**
     * toString returns the message, so logging a LoadResult prints its text rather than the
     * constant name.
     */
    public enum LoadResult {
        DISABLED("AD is disabled."),
        FAILED("AD loading failed.");

        private String message;

        LoadResult(String message) {
            this.message = message;
        }

        @Override
        public final String toString() {
            return this.message;
        }
    }
}
