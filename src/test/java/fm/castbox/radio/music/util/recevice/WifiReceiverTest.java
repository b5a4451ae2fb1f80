/*
 * Checks that WifiReceiver posts a come-back notification for the latest history station when a
 * network event arrives 73 hours after the stored first-start date, but not at 71 hours, and that
 * posting resets that date to now. Setup signs in anonymously to Firebase, subscribes to the
 * history list and adds s01 to it. receive checks that the manifest routes the action to
 * WifiReceiver, then calls a new receiver directly. Two kinds of event are used: Wi-Fi enabled and
 * network connected. The tap intent must lead to MainActivity with the open-player action, the
 * station and the local-notification source.
 */
package fm.castbox.radio.music.util.recevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import fm.castbox.radio.music.TestSupport;
import fm.castbox.radio.music.data.firebase.FirebaseService;
import fm.castbox.radio.music.data.local.PreferencesHelper;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.ui.main.MainActivity;
import fm.castbox.radio.music.util.constants.AppConstants;
import fm.castbox.radio.music.util.navigation.RadioNavigator;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class WifiReceiverTest {

    /**
     * Android makes a manifest receiver for each broadcast, after Application.onCreate (Robolectric
     * makes one before it), so the receiver is made here and handed the broadcast its manifest asks for.
     */
    private static void receive(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's manifest receivers; the first match must be
        // WifiReceiver, which shows the manifest declares this action.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent.setPackage(app.getPackageName()), 0);
        assertEquals(WifiReceiver.class.getName(), receivers.get(0).activityInfo.name);
        new WifiReceiver().onReceive(app, intent);
        // Idling runs what the receiver posted to the main thread before the notification is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void networkEventsAfterThreeDaysPostTheComeBackNotificationThatOpensThePlayer() {
        Context app = RuntimeEnvironment.getApplication();
        FirebaseService users = TestSupport.app().getFirebaseService();
        users.getFirebaseAuth().signInAnonymously();
        users.hisListSubscription(users.getCurrentUser());
        users.updateHistoryRadio(TestSupport.channel("s01"), false);
        // The history write reaches the list asynchronously, so waitFor polls until s01 is its
        // first entry.
        assertTrue(TestSupport.waitFor(() -> !users.getHisRadioChannelList().isEmpty()
                && "s01".equals(users.getHisRadioChannelList().get(0).getKey()))); // the latest
        PreferencesHelper prefs = TestSupport.app().getPreferencesHelper();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // 71 hours is still short of the wait, so this event posts nothing.
        prefs.setPrefFirstStartDate(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(71));
        receive(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        assertNull(shadowOf(notifications).getNotification(AppConstants.NotificationIds.LOCAL));

        prefs.setPrefFirstStartDate(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(73));
        // A Wi-Fi network in the connected state, as the connectivity broadcast carries it.
        receive(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED)));
        Notification comeBack = shadowOf(notifications).getNotification(AppConstants.NotificationIds.LOCAL);
        // The title is the name of the history station, s01.
        assertEquals("Hudson Pop FM", shadowOf(comeBack).getContentTitle().toString());
        // Posting set the first-start date to now, so the next notification needs a full wait
        // again.
        assertTrue(System.currentTimeMillis() - prefs.getPrefFirstStartDate() < 60000); // the wait starts again

        // a tap opens the player through MainActivity (that intent's path: MainActivityTest)
        Intent tap = shadowOf(comeBack.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(RadioNavigator.ACTION_OPEN_RADIOPLAYER, tap.getAction());
        assertEquals("s01", ((RadioChannel) tap.getParcelableExtra(AppConstants.RadioExtras.BUNDLE)).getKey());
        // The source extra marks the open as coming from the local notification.
        assertEquals(AppConstants.RadioExtras.FROM_LOCAL_NOTIFICATION, tap.getStringExtra(AppConstants.RadioExtras.RADIO_OPEN_FROM));
    }
}
