package fm.castbox.mopubads;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.NativeImageHelper;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles an AdMob content ad loaded by MediationNativeLoader.loadNext. images is the network
 * order list and index is this entry's position in it, so a failure continues with index + 1.
 */
final class ContentLoadedHandler implements NativeContentAd.OnContentAdLoadedListener {

    private final MediationNativeLoader outer;
    private final List images;
    private final int index;

    private ContentLoadedHandler(final MediationNativeLoader outer,
                                 final List images,
                                 final int index) {
        this.outer = outer;
        this.images = images;
        this.index = index;
    }

    public static NativeContentAd.OnContentAdLoadedListener create(final MediationNativeLoader outer,
                                         final List images,
                                         final int index) {
        return new ContentLoadedHandler(outer, images, index);
    }

    @Override
    public final void onContentAdLoaded(final NativeContentAd ad) {
        final MediationNativeLoader outerRef = outer;
        final List images = this.images;
        final int index = this.index;

        Timber.d("Admob NativeContentAd loaded.");

        List<String> imagePaths = new ArrayList<>();
        // Only the first image is pre-cached.
        if (ad.getImages().size() > 0) {
            String url = ad.getImages().get(0).getUri().toString();
            imagePaths.add(url);
        }

        // The listener receives the ad only after its image is cached. An ad with no image counts
        // as a failure and moves on to the next network.
        if (imagePaths.size() > 0) {
            NativeImageHelper.preCacheImages(outerRef.contextRef.get(), imagePaths, new NativeImageHelper.ImageListener() {
                @Override
                public void onImagesCached() {
                    Timber.d("Admob NativeContentAd images loaded.");
                    outerRef.listener.onContentAdLoaded(ad);
                }

                @Override
                public void onImagesFailedToCache(final NativeErrorCode errorCode) {
                    Timber.d("Admob NativeContentAd images failed to cache: %s.", errorCode.toString());

                    // The next network is requested before this ad is destroyed.
                    outerRef.loadNext(images, index + 1);
                    MediationNativeLoader.destroyAd(ad);
                }
            });
        } else {
            outerRef.loadNext(images, index + 1);
            MediationNativeLoader.destroyAd(ad);
        }
    }
}
