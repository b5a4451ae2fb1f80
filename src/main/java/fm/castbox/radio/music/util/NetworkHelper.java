/*
 * Lazily builds and keeps two OkHttp clients with different timeouts, reads the device's
 * ANDROID_ID, and reports whether an active network is connected. The client getters are
 * synchronized, so concurrent first calls build only one instance of each client. Every later call
 * returns that same stored client.
 */
package fm.castbox.radio.music.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import fm.castbox.radio.music.RadioBoxApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** HTTP clients and network state. */
public class NetworkHelper {
    /**
     * Built on the first okHttpClient call and reused afterwards; null until then.
     */
    private static OkHttpClient client;
    private static OkHttpClient shoutcastClient;

    public static synchronized OkHttpClient okHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * Separate client with shorter 5-second connect and read timeouts, so a slow stream endpoint
     * fails sooner than with the 15 and 20 seconds of the general client.
     */
    public static synchronized OkHttpClient okHttpClientForShoutcastPlayed() {
        if (shoutcastClient == null) {
            shoutcastClient = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .build();
        }
        return shoutcastClient;
    }

    public static String getDeviceId() {
        // Uses the application instance instead of a passed context, so it can be called from
        // anywhere after the application exists.
        return Settings.Secure.getString(RadioBoxApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as not
        // connected.
        return info != null && info.isConnected();
    }
}
