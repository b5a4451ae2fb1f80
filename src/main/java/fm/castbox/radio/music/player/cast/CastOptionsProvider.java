package fm.castbox.radio.music.player.cast;

import android.content.Context;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.f;
import com.google.android.gms.cast.framework.j;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;

import java.util.Arrays;
import java.util.List;

public class CastOptionsProvider implements f {
    @Override
    public CastOptions getCastOptions(Context context) {
        // The int array holds positions in the action list: 1 and 2 are TOGGLE_PLAYBACK and
        // STOP_CASTING, the actions shown in the compact notification.
        NotificationOptions notificationOptions = new NotificationOptions.a_2()
                .a(Arrays.asList(
                        "com.google.android.gms.cast.framework.action.SKIP_NEXT",
                        "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
                        "com.google.android.gms.cast.framework.action.STOP_CASTING"), new int[] {1, 2})
                .a();

        CastMediaOptions mediaOptions = new CastMediaOptions.a_2()
                .a(new ArtworkPicker())
                .a(notificationOptions)
                .a();

        return new CastOptions.a_2()
                .a( "CC1AD845")
                .a(mediaOptions)
                .a();
    }

    @Override
    public List<j> getAdditionalSessionProviders(Context context) {
        // Null means no session providers beyond the default one.
        return null;
    }

    private static class ArtworkPicker extends com.google.android.gms.cast.framework.media.a_2 {

        @Override
        public WebImage a(MediaMetadata metadata, int type) {
            WebImage image = null;
            // No metadata, or a false metadata.e(), gives no artwork. A single image serves every
            // type; otherwise type 0 takes the first image and any other type the second.
            if (metadata != null && metadata.e()) {
                List<WebImage> images = metadata.d();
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
