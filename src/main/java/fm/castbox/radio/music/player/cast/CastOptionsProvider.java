/*
 * Supplies the Cast framework's configuration: the receiver application id, media options that
 * pick artwork for notifications, and a media notification with three actions. Artwork comes from
 * the nested ArtworkPicker, which the framework calls with a metadata object and an image type.
 */
package fm.castbox.radio.music.player.cast;

import android.content.Context;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;

import java.util.Arrays;
import java.util.List;

public class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(Context context) {
        // setActions takes the action list plus the indices of the actions shown in the compact
        // notification, so {1, 2} picks TOGGLE_PLAYBACK and STOP_CASTING and leaves SKIP_NEXT only
        // in the expanded view.
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setActions(Arrays.asList(
                        "com.google.android.gms.cast.framework.action.SKIP_NEXT",
                        "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
                        "com.google.android.gms.cast.framework.action.STOP_CASTING"), new int[] {1, 2})
                .build();

        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setImagePicker(new ArtworkPicker())
                .setNotificationOptions(notificationOptions)
                .build();

        return new CastOptions.Builder()
                .setReceiverApplicationId( "CC1AD845")
                .setCastMediaOptions(mediaOptions)
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Returning null supplies no extra session providers, so only the Cast session is
        // configured.
        return null;
    }

    /**
     * A metadata with images but only one of them never reaches images.get(1), so a single image
     * cannot cause an out-of-range read.
     */
    private static class ArtworkPicker extends com.google.android.gms.cast.framework.media.ImagePicker {

        @Override
        public WebImage onPickImage(MediaMetadata metadata, int type) {
            WebImage image = null;
            // No metadata, or a false metadata.hasImages(), gives no artwork. A single image serves every
            // type; otherwise type 0 takes the first image and any other type the second.
            if (metadata != null && metadata.hasImages()) {
                List<WebImage> images = metadata.getImages();
                if (images.size() == 1) {
                    image =  images.get(0);
                } else {
                    image = (type == 0)
                            ? images.get(0)
                            : images.get(1);
                }
            }
            return image;
        }

    }
}
