package fm.castbox.radio.music.util.alarm;

import android.content.Context;
import android.os.PowerManager;

/** One full wake lock (screen on) for the alarm. */
public class WakeLockManager {
    private static WakeLockManager sInstance;

    private final PowerManager.WakeLock mFullWakeLock;

    private WakeLockManager(Context context) {
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        mFullWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "RadioBox:alarm");
        mFullWakeLock.setReferenceCounted(false);
    }

    public static synchronized WakeLockManager get(Context context) {
        if (sInstance == null) {
            sInstance = new WakeLockManager(context);
        }
        return sInstance;
    }

    public void acquireFullWakeLock() {
        mFullWakeLock.acquire();
    }

    public void releaseFullWakeLock() {
        if (mFullWakeLock.isHeld()) {
            mFullWakeLock.release();
        }
    }
}
