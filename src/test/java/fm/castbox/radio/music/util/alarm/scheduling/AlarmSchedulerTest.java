/*
 * Checks nextAlarmTime against fixed dates in January 2024, where the weekdays are known, and
 * checks that clock and time-zone broadcasts cancel the stored alarms and set them again. alarm
 * builds an Alarm from an hour, a minute and repeat days, and is shared with other tests.
 */
package fm.castbox.radio.music.util.alarm.scheduling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import fm.castbox.radio.music.data.model.alarm.Alarm;
import fm.castbox.radio.music.data.model.alarm.AlarmRepository;
import fm.castbox.radio.music.ui.settings.alarm.AlarmActivityTest;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** When the alarm rings next, and rescheduling on clock changes. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {

    /**
     * Uses the default time zone and a fixed year, so the expected values match the scheduler's
     * local-time results on any test machine.
     */
    private static long at(int day, int hour, int minute) {
        // January 2024: the 10th is a Wednesday
        return new GregorianCalendar(2024, Calendar.JANUARY, day, hour, minute).getTimeInMillis();
    }

    public static Alarm alarm(int hour, int minute, int... days) {
        Alarm alarm = new Alarm();
        alarm.setTimeHour(hour);
        alarm.setTimeMinute(minute);
        for (int day : days) alarm.setRepeatingDay(day, true);
        return alarm;
    }

    @Test
    public void nextTimeIsTheNextMatchingDayAtTheAlarmsTime() {
        long wednesday8 = at(10, 8, 0);
        // no day set: today if still to come, else tomorrow
        assertEquals(at(10, 9, 15), AlarmScheduler.nextAlarmTime(alarm(9, 15), wednesday8));
        assertEquals(at(11, 7, 30), AlarmScheduler.nextAlarmTime(alarm(7, 30), wednesday8));
        // A time equal to now counts as passed, so 08:00 moves to tomorrow.
        assertEquals(at(11, 8, 0), AlarmScheduler.nextAlarmTime(alarm(8, 0), wednesday8));
        // repeat days (0 = Sunday): the first of them to come
        assertEquals(at(12, 7, 30), AlarmScheduler.nextAlarmTime(alarm(7, 30, 1, 5), wednesday8));
        // From Friday at exactly 07:30, that slot counts as passed, so the next is Monday the
        // 15th.
        assertEquals(at(15, 7, 30), AlarmScheduler.nextAlarmTime(alarm(7, 30, 1, 5), at(12, 7, 30)));
        // Day 3 is Wednesday; 07:30 has passed today, so it rings a week on, on the 17th.
        assertEquals(at(17, 7, 30), AlarmScheduler.nextAlarmTime(alarm(7, 30, 3), wednesday8));
        // 09:00 on a repeat day is still to come today.
        assertEquals(at(10, 9, 0), AlarmScheduler.nextAlarmTime(alarm(9, 0, 3), wednesday8));
    }

    @Test
    public void clockAndTimeZoneChangesCancelAndSetTheStoredAlarmsAgain() {
        Application app = RuntimeEnvironment.getApplication();
        Alarm alarm = alarm(7, 30);
        alarm.setIsEnabled(true);
        AlarmRepository.get(app).addAlarm(alarm);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // The broadcast sets the stored enabled alarm again: exactly one is pending, timed from
        // now.
        assertEquals(1, AlarmActivityTest.ringing().size());
        assertEquals(AlarmScheduler.nextAlarmTime(alarm, System.currentTimeMillis()),
                AlarmActivityTest.ringing().get(0).getTriggerAtMs());

        alarm.setIsEnabled(false);
        AlarmRepository.get(app).updateAlarm(alarm);
        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // A disabled alarm is cancelled and not set again, so nothing is pending.
        assertTrue(AlarmActivityTest.ringing().isEmpty());
    }
}
