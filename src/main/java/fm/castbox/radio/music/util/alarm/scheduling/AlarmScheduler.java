/*
 * Sets and cancels AlarmManager alarms for the stored alarms. Each alarm gets a PendingIntent that
 * starts AlarmRingingService, separated from the others by a request code taken from the alarm id.
 * The next ring time is found by stepping forward one day at a time from today at the alarm's hour
 * and minute. Setting and cancelling build the same PendingIntent for an alarm, so a cancel
 * matches the earlier set.
 */
package fm.castbox.radio.music.util.alarm.scheduling;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import fm.castbox.radio.music.data.model.alarm.Alarm;
import fm.castbox.radio.music.data.model.alarm.AlarmRepository;
import fm.castbox.radio.music.util.alarm.receiver.AlarmRingingService;

import java.util.Calendar;

/** Sets the stored alarms with AlarmManager; each one starts AlarmRingingService when it rings. */
public class AlarmScheduler {

    /**
     * Schedules only the enabled alarms and returns true if at least one was scheduled; with no
     * stored alarms it returns false.
     */
    public static boolean scheduleAlarms(Context context) {
        boolean scheduled = false;
        for (Alarm alarm : AlarmRepository.get(context).getAlarms()) {
            if (alarm.isEnabled()) {
                scheduleAlarm(context, alarm);
                scheduled = true;
            }
        }
        return scheduled;
    }

    /**
     * Cancels every stored alarm, whether enabled or not.
     */
    public static void cancelAlarms(Context context) {
        for (Alarm alarm : AlarmRepository.get(context).getAlarms()) {
            cancelAlarm(context, alarm);
        }
    }

    public static long scheduleAlarm(Context context, Alarm alarm) {
        long now = System.currentTimeMillis();
        long time = nextAlarmTime(alarm, now);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // set() is inexact from KitKat on, and may ring hours late
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent(context, alarm));
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent(context, alarm));
        }
        // Returns the delay until the ring time, in milliseconds, measured from the same now used
        // to find that time.
        return time - now;
    }

    public static void cancelAlarm(Context context, Alarm alarm) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent(context, alarm));
    }

    /** The next time after now at the alarm's hour and minute on one of its days (any day if none is set). */
    static long nextAlarmTime(Alarm alarm, long now) {
        // If no weekday is set, any day is allowed, so the alarm rings at the next occurrence of
        // its time.
        boolean anyDay = true;
        for (int i = 0; i < 7; i++) {
            if (alarm.getRepeatingDay(i)) anyDay = false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, alarm.getTimeHour());
        calendar.set(Calendar.MINUTE, alarm.getTimeMinute());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Steps one day at a time until the time is after now and falls on an allowed day.
        // DAY_OF_WEEK − 1 maps Sunday (1) to index 0. For example, an alarm at 7:00 on Mondays
        // only, checked on a Sunday at 8:00, moves past today's 7:00 to Monday at 7:00. When any
        // day is set, the loop ends within eight steps.
        while (calendar.getTimeInMillis() <= now
                || !(anyDay || alarm.getRepeatingDay(calendar.get(Calendar.DAY_OF_WEEK) - 1))) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return calendar.getTimeInMillis();
    }

    private static PendingIntent pendingIntent(Context context, Alarm alarm) {
        Intent intent = new Intent(context, AlarmRingingService.class);
        // The intents are otherwise identical, so the request code from the id's hash is what
        // keeps one alarm's PendingIntent apart from another's. FLAG_UPDATE_CURRENT reuses a
        // matching PendingIntent.
        return PendingIntent.getService(context, alarm.getId().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
