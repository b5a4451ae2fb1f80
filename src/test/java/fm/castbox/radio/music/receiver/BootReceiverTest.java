/*
 * Checks that the boot receiver reschedules alarms after a restart. An enabled 7:30 alarm is
 * stored in the repository, and every alarm in the shadow `AlarmManager` is cancelled to imitate a
 * reboot. The test then calls `onReceive` with `ACTION_BOOT_COMPLETED` directly. It expects
 * exactly one report alarm, and a ringing alarm whose trigger time falls at 7:30 local time.
 */
package fm.castbox.radio.music.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import fm.castbox.radio.music.TestSupport;
import fm.castbox.radio.music.data.model.alarm.Alarm;
import fm.castbox.radio.music.data.model.alarm.AlarmRepository;
import fm.castbox.radio.music.ui.settings.alarm.AlarmActivityTest;
import fm.castbox.radio.music.util.alarm.scheduling.AlarmSchedulerTest;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

    @Test
    public void bootSetsTheAlarmAndTheReportAgain() {
        Context app = RuntimeEnvironment.getApplication();
        Alarm alarm = AlarmSchedulerTest.alarm(7, 30);
        alarm.setIsEnabled(true);
        // Adding the alarm can schedule it; the loop below clears everything so any alarm found
        // afterwards must come from the receiver.
        AlarmRepository.get(app).addAlarm(alarm);
        AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm scheduled : shadowOf(manager).getScheduledAlarms()) {
            manager.cancel(scheduled.operation); // a reboot forgets every alarm
        }
        // Confirms the cancel loop left no report alarm, so the count of one after boot is the
        // receiver's work.
        assertTrue(TestSupport.alarmsFor(ReportAlarmReceiver.class).isEmpty());

        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        assertEquals(1, TestSupport.alarmsFor(ReportAlarmReceiver.class).size());
        Calendar at = Calendar.getInstance();
        // The trigger time is read in the default time zone; only the hour and minute are checked,
        // not the day it falls on.
        at.setTimeInMillis(AlarmActivityTest.ringing().get(0).triggerAtTime);
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
    }
}
