/*
 * Reacts to every broadcast it receives, whatever the intent holds, by cancelling all alarms
 * through AlarmScheduler and then scheduling them again; it keeps no state of its own.
 */
package fm.castbox.radio.music.util.alarm.scheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

/**
 * Cancels and reschedules all alarms whenever a broadcast is received.
 */

public class AlarmRegistrar extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("onReceive...");
        refreshAlarms(context);
    }

    private static void refreshAlarms(final Context context) {
        Timber.d("refreshAlarms...");
        AlarmScheduler.cancelAlarms(context);
        if (AlarmScheduler.scheduleAlarms(context)) {
        }
    }
}
