/*
 * Logs a live report event each time its alarm fires, then arms a one-shot alarm half a day ahead.
 * Once scheduleReport has been called, the receiver keeps itself on a repeating twelve-hour cycle.
 */
package fm.castbox.radio.music.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import fm.castbox.eventlogger.EventLogger;

public class ReportAlarmReceiver extends BroadcastReceiver {

    private static int requestCode = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        EventLogger.getInstance().log("report", "live", "alarm");
        scheduleReport(context);
    }

    public static void scheduleReport(Context context) {
        try {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, ReportAlarmReceiver.class);
            // Request code 0 with no flags gives an equal PendingIntent on every call, so am.set
            // replaces the pending alarm instead of adding a second one.
            PendingIntent pIntent = PendingIntent
                    .getBroadcast(context, 0, intent, 0);
            // ELAPSED_REALTIME_WAKEUP counts from boot, including sleep, and wakes the device when
            // the alarm fires.
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HALF_DAY, pIntent);
        } catch (Exception e) {}
    }
}
