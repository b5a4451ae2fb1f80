/*
 * Holds one process-wide PowerManager wrapper and at most one full wake lock, which turns the
 * screen on. Each acquire first releases the current lock and then takes a new one, so repeated
 * acquires never stack held locks. Release leaves the lock object in place but only releases it
 * while it is held.
 */
package fm.castbox.radio.music.util.alarm;

import android.content.Context;
import android.os.PowerManager;

/** The alarm's full wake lock (screen on); each acquire takes a new one, released by the next release. */
public class WakeLockManager {
    private static WakeLockManager sInstance;

    private final PowerManager mPowerManager;
    private PowerManager.WakeLock mFullWakeLock;

    private WakeLockManager(Context context) {
        // The application context is used, so the singleton does not keep the first caller's
        // activity alive.
        mPowerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
    }

    /**
     * The first caller's context builds the instance; later calls ignore their context.
     */
    public static synchronized WakeLockManager get(Context context) {
        if (sInstance == null) {
            sInstance = new WakeLockManager(context);
        }
        return sInstance;
    }

    public synchronized void acquireFullWakeLock() {
        // Releasing first means a second acquire without a release in between still leaves only
        // one held lock.
        releaseFullWakeLock();
        mFullWakeLock = mPowerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "RadioBox:alarm");
        mFullWakeLock.acquire();
    }

    public synchronized void releaseFullWakeLock() {
        // The isHeld check makes a repeated release, or a release before any acquire, do nothing.
        if (mFullWakeLock != null && mFullWakeLock.isHeld()) {
            mFullWakeLock.release();
        }
    }
}
