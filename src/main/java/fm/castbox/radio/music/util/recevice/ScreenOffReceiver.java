/*
 * Opens the lock-screen activity when the screen turns off, if the screen-lock preference is on
 * and no call is ringing or active. Before that, while the user has never toggled the setting and
 * it is off, the preference is seeded from a remote config flag.
 */
package fm.castbox.radio.music.util.recevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import timber.log.Timber;
import fm.castbox.radio.music.RadioBoxApplication;
import fm.castbox.radio.music.data.firebase.RemoteConfigManager;
import fm.castbox.radio.music.data.local.PreferencesHelper;
import fm.castbox.radio.music.ui.settings.screenlock.ScreenLockActivity;

import javax.inject.Inject;

public class ScreenOffReceiver extends BroadcastReceiver {

    @Inject
    PreferencesHelper mPreferencesHelper;

    @Inject
    RemoteConfigManager mRemoteConfig;

    /**
     * Fields are filled through the application's component, so the application instance must
     * exist before this receiver is constructed.
     */
    public ScreenOffReceiver() {
        RadioBoxApplication.getInstance()
                .getAppComponent()
                .inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("---screenLockReceiver.....");

        // Once the preference is true the remote flag is no longer read, so here it can only
        // switch the feature on.
        if (!mPreferencesHelper.getScreenLockEnableHasClicked()
                && !mPreferencesHelper.getScreenLockEnable()){
            mPreferencesHelper.setScreenLockEnable(mRemoteConfig.getBoolean("lockscreen_playback_control"));
        }

        if (mPreferencesHelper.getScreenLockEnable()
                && TextUtils.equals(intent.getAction(), Intent.ACTION_SCREEN_OFF)) {

            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm.getCallState() != TelephonyManager.CALL_STATE_RINGING &&
                    tm.getCallState() != TelephonyManager.CALL_STATE_OFFHOOK) {

                try {
                    Intent t = new Intent(context, ScreenLockActivity.class);
                    // NEW_TASK is required to start an activity from a receiver context; launch
                    // failures are ignored.
                    t.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(t);
                } catch (Exception e) {
                }

                Timber.d("ACTION_SCREEN_OFF...");

            }
        }
    }
}
