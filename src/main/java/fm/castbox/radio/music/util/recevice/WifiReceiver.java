/*
 * Reacts to Wi-Fi broadcasts by running the rate-app prompt check when signal strength changes,
 * when the network becomes connected or when Wi-Fi becomes enabled. Network and Wi-Fi state
 * changes are also reported as analytics events before the state is examined. The injected prompt
 * can be missing, so every check goes through one null-guarded helper.
 */
package fm.castbox.radio.music.util.recevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import timber.log.Timber;
import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.RadioBoxApplication;
import fm.castbox.radio.music.ui.prompt.RateAppPrompt;

import javax.inject.Inject;

public class WifiReceiver extends BroadcastReceiver {

    @Inject
    RateAppPrompt localNotification;

    /**
     * A NullPointerException during injection is logged and swallowed, which leaves
     * localNotification null.
     */
    public WifiReceiver() {
        try {
            RadioBoxApplication.getInstance()
                    .getAppComponent()
                    .inject(this);
        } catch (NullPointerException e) {
            Timber.d("NullPointerException...");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("WifiReceiver...");

        // RSSI changes run the check on every broadcast, with no state test.
        if (intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION)) {
            Timber.d("RSSI_CHANGED_ACTION");
            checkLongTimeNoOpenRadio();

        } else if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            EventLogger.getInstance().logEvent("report", "live", "network_state_change");
            Timber.d("NETWORK_STATE_CHANGED_ACTION");
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // States other than disconnected or connected fall through with no action.
            if (networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                Timber.d("WifiReceiver DISCONNECTED...");
            } else if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                Timber.d("WifiReceiver CONNECTED...");
                checkLongTimeNoOpenRadio();
            }

        } else if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            EventLogger.getInstance().logEvent("report", "live", "wifi_state_change");
            Timber.d("WIFI_STATE_CHANGED_ACTION");
            // A missing extra counts as disabled, so it never triggers the check.
            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
            if (state == WifiManager.WIFI_STATE_DISABLED) {
                Timber.d("WifiReceiver DISABLED...");
            } else if (state == WifiManager.WIFI_STATE_ENABLED) {
                Timber.d("WifiReceiver ENABLED...");
                checkLongTimeNoOpenRadio();
            }
        }
    }

    private void checkLongTimeNoOpenRadio() {
        // Skips silently when injection failed in the constructor.
        if (localNotification != null) {
            localNotification.check();
        }
    }
}
