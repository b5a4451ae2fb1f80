/*
 * Creating MediaService is followed by screen-off broadcasts, and each one is checked for a start
 * of ScreenLockActivity. The feature is on by default through the remote flag, a ringing call
 * keeps the screen away, and once the user has changed the setting the stored value decides.
 */
package fm.castbox.radio.music.util.recevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import fm.castbox.radio.music.TestSupport;
import fm.castbox.radio.music.data.local.PreferencesHelper;
import fm.castbox.radio.music.player.service.MediaService;
import fm.castbox.radio.music.ui.settings.screenlock.ScreenLockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MediaService's screen-off receiver starts the lock-screen player. */
@RunWith(RobolectricTestRunner.class)
public class ScreenOffReceiverTest {

    private static Intent screenOff(Application app) {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcast is delivered on the main looper, so idling runs the receiver; the result
        // is null when nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void screenOffStartsTheLockScreenWhenEnabledAndNoCall() {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesHelper prefs = TestSupport.app().getPreferencesHelper();
        // The service is created so that a screen-off receiver exists before any broadcast is
        // sent.
        Robolectric.buildService(MediaService.class).create();

        // untouched: the remote lockscreen_playback_control (true) turns it on
        Intent started = screenOff(app);
        assertEquals(ScreenLockActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The remote default is also what the preference getter returns.
        assertTrue(prefs.getScreenLockEnable());

        // a ringing call keeps it away
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertNull(screenOff(app));
        // Back to idle, so the call state no longer blocks the checks below.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);

        // turned off by the user: the remote flag no longer decides
        prefs.setScreenLockEnableHasClicked(true);
        prefs.setScreenLockEnable(false);
        assertNull(screenOff(app));
        prefs.setScreenLockEnable(true);
        // With the user's choice switched back on, the screen is started again.
        assertEquals(ScreenLockActivity.class.getName(), screenOff(app).getComponent().getClassName());
    }
}
