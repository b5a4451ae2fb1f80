package fm.castbox.radio.music.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fm.castbox.radio.music.util.alarm.scheduling.AlarmScheduler;

/** After boot, sets the alarms and the report alarm again (AlarmManager forgets them). */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmScheduler.cancelAlarms(context);
        AlarmScheduler.scheduleAlarms(context);
        ReportAlarmReceiver.scheduleReport(context);
    }
}
