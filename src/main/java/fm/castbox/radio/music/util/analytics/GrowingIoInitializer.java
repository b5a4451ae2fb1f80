/*
 * Starts the GrowingIO analytics library with one fixed configuration.
 */
package fm.castbox.radio.music.util.analytics;

import android.app.Application;

import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;

import timber.log.Timber;

public class GrowingIoInitializer {

    public static void init(Application application) {
        Timber.d("GrowingIO init...");
        // Builds the configuration in one chain: useID, tracking for all fragments, a channel
        // label and a 0.5 sampling setting.
        GrowingIO.startWithConfiguration(application, new Configuration()
                .useID()
                .trackAllFragments()
                .setChannel("google play")
                .setSampling(0.5));
    }


}
