package fm.castbox.radio.music.ui.settings.screenlock;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import com.mopub.nativeads.CBStaticNativeAdHolder;
import com.mopub.nativeads.CBStaticNativeAdRenderListener;
import com.mopub.nativeads.CBStaticNativeViewHolder;

/**
 * Lets a lock-screen ad be opened: touching a rendered ad starts DismissKeyguardActivity, which
 * asks for the unlock so that what the ad opens is not left behind the keyguard.
 */
public class KeyguardIntentHelper implements CBStaticNativeAdRenderListener {

    private final Activity activity;

    public KeyguardIntentHelper(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdRendered(CBStaticNativeViewHolder viewHolder, CBStaticNativeAdHolder adHolder) {
        // Returning false leaves the click itself to the ad.
        viewHolder.mainView.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                activity.startActivity(new Intent(activity, DismissKeyguardActivity.class));
            }
            return false;
        });
    }

    /**
     * The intent an ad asked for, in a task of its own. While the keyguard is locked it is handed
     * to DismissKeyguardActivity as "adIntent", which starts it once the device is unlocked.
     */
    public static Intent wrapIntent(Context context, Intent intent) {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguard.isKeyguardLocked()) {
            return new Intent(context, DismissKeyguardActivity.class).putExtra("adIntent", intent)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
