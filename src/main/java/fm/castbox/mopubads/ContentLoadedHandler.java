/*
 * Does for AdMob content ads what AppInstallLoadedHandler does for app-install ads. It takes the
 * first image's URL, pre-caches it with NativeImageHelper, and passes the ad to
 * loader.listener.onContentAdLoaded only after caching succeeds. When the ad has no image or
 * caching fails, it continues the fallback with the next entry and destroys the ad. The captured
 * entries and index tie this handler to the loadNext call that built it.
 */
package fm.castbox.mopubads;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.NativeImageHelper;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles an AdMob content ad loaded by MediationNativeLoader.loadNext. entries is the network
 * order list and index is this entry's position in it, so a failure continues with index + 1.
 */
final class ContentLoadedHandler implements NativeContentAd.OnContentAdLoadedListener {

    private final MediationNativeLoader loader;
    private final List entries;
    private final int index;

    private ContentLoadedHandler(final MediationNativeLoader loader,
                                 final List entries,
                                 final int index) {
        this.loader = loader;
        this.entries = entries;
        this.index = index;
    }

    /**
     * Called once per loadNext call for an AdMob entry, alongside AppInstallLoadedHandler.create
     * with the same entries and index, so either ad format can continue the same chain.
     */
    public static NativeContentAd.OnContentAdLoadedListener create(final MediationNativeLoader loader,
                                         final List entries,
                                         final int index) {
        return new ContentLoadedHandler(loader, entries, index);
    }

    @Override
    public final void onContentAdLoaded(final NativeContentAd ad) {
        Timber.d("Admob NativeContentAd loaded.");

        List<String> imagePaths = new ArrayList<>();
        // An ad without images is never delivered. It falls through to the else branch below,
        // which tries the next network at index + 1.
        if (ad.getImages().size() > 0) {
            String url = ad.getImages().get(0).getUri().toString();
            imagePaths.add(url);
        }

        if (imagePaths.size() > 0) {
            NativeImageHelper.preCacheImages(loader.contextRef.get(), imagePaths, new NativeImageHelper.ImageListener() {
                @Override
                public void onImagesCached() {
                    Timber.d("Admob NativeContentAd images loaded.");
                    loader.listener.onContentAdLoaded(ad);
                }

                @Override
                public void onImagesFailedToCache(final NativeErrorCode errorCode) {
                    Timber.d("Admob NativeContentAd images failed to cache: %s.", errorCode.toString());

                    loader.loadNext(entries, index + 1);
                    MediationNativeLoader.destroyAd(ad);
                }
            });
        } else {
            loader.loadNext(entries, index + 1);
            MediationNativeLoader.destroyAd(ad);
        }
    }
}
