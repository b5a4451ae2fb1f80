/*
 * Receives an AdMob app-install ad from the AdLoader built in MediationNativeLoader.loadNext and
 * pre-caches its first image through MoPub's NativeImageHelper before handing the ad on. The ad
 * reaches loader.listener only once that image is cached. An ad with no image, or one whose image
 * fails to cache, starts the next network in entries and is then destroyed, so each load ends
 * either in a delivered ad or in a move down the list.
 */
package fm.castbox.mopubads;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.NativeImageHelper;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles an AdMob app-install ad loaded by MediationNativeLoader.loadNext. entries is the network
 * order list and index is this entry's position in it, so a failure continues with index + 1.
 */
final class AppInstallLoadedHandler implements NativeAppInstallAd.OnAppInstallAdLoadedListener {

    private final MediationNativeLoader loader;
    private final List entries;
    private final int index;

    private AppInstallLoadedHandler(final MediationNativeLoader loader,
                                   final List entries, final int index) {
        this.loader = loader;
        this.entries = entries;
        this.index = index;
    }

    /**
     * A new handler is created for each loadNext call, so the captured entries and index resume
     * the fallback from the right place.
     */
    public static NativeAppInstallAd.OnAppInstallAdLoadedListener create(final MediationNativeLoader loader,
                                final List entries, final int index) {
        return new AppInstallLoadedHandler(loader, entries, index);
    }

    @Override
    public final void onAppInstallAdLoaded(final NativeAppInstallAd ad) {
        Timber.d("Admob NativeAppInstallAd loaded.");

        List<String> imagePaths = new ArrayList<>();
        // Only the first image is cached, matching the single image renderAppInstallAd shows. Its
        // URI is usable because loadNext asks AdMob to return image URLs.
        if (ad.getImages().size() > 0) {
            String url = ad.getImages().get(0).getUri().toString();
            imagePaths.add(url);
        }

        if (imagePaths.size() > 0) {

            NativeImageHelper.preCacheImages(loader.contextRef.get(), imagePaths, new NativeImageHelper.ImageListener() {
                @Override
                public void onImagesCached() {
                    Timber.d("Admob NativeAppInstallAd images loaded.");

                    loader.listener.onAppInstallAdLoaded(ad);
                }

                @Override
                public void onImagesFailedToCache(final NativeErrorCode errorCode) {
                    Timber.d("Admob NativeAppInstallAd images failed to cache: %s.", errorCode.toString());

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
