/*
 * Asks the window to dismiss the keyguard, waits for the user-present broadcast, then launches the
 * Intent carried in the "adIntent" extra, if there is one, and finishes. onCreate and onNewIntent
 * both reload that extra, so the latest launch wins. The receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package fm.castbox.radio.music.ui.settings.screenlock;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class DismissKeyguardActivity extends Activity {
    private Intent adIntent;

    private BroadcastReceiver userPresentReceiver =  new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only ACTION_USER_PRESENT, sent once the user has unlocked the device, takes this
            // path; the activity finishes even when no intent was stored.
            if (TextUtils.equals(Intent.ACTION_USER_PRESENT, intent.getAction())) {
                if (adIntent != null) {
                    launchIntent(adIntent);
                }

                //has been display the dismissKeyguardActivity,so when unlockScreen finish it
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        adIntent = getIntent().getParcelableExtra("adIntent");


        IntentFilter userPresentFilter = new IntentFilter(Intent.ACTION_USER_PRESENT);
        registerReceiver(userPresentReceiver, userPresentFilter);

    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the next line reads its extra and
        // not the first launch's.
        setIntent(intent);
        adIntent = getIntent().getParcelableExtra("adIntent");
    }

    @Override
    protected void onDestroy() {
        if (userPresentReceiver != null) {
            unregisterReceiver(userPresentReceiver);
        }
        super.onDestroy();
    }

    public void launchIntent(Intent adIntent) {
        try {
            // A copy wrapped by KeyguardIntentHelper is tried first; if wrapping or starting it
            // throws, the unwrapped intent is started instead.
            startActivity(KeyguardIntentHelper.wrapIntent(this, new Intent(adIntent)));
        } catch (Exception ex) {
            startActivity(adIntent);
        }
     }
}
