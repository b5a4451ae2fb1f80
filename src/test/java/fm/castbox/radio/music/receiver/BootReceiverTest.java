package fm.castbox.radio.music.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import fm.castbox.radio.music.RadioBoxApplicationTest;
import fm.castbox.radio.music.data.model.alarm.Alarm;
import fm.castbox.radio.music.data.model.alarm.AlarmRepository;
import fm.castbox.radio.music.util.alarm.receiver.AlarmRingingService;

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
        Alarm alarm = new Alarm();
        alarm.setIsEnabled(true);
        alarm.setTimeHour(7);
        alarm.setTimeMinute(30);
        AlarmRepository.get(app).addAlarm(alarm);
        AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm scheduled : shadowOf(manager).getScheduledAlarms()) {
            manager.cancel(scheduled.operation); // a reboot forgets every alarm
        }
        assertNull(RadioBoxApplicationTest.reportAlarm(app));

        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        assertNotNull(RadioBoxApplicationTest.reportAlarm(app));
        ShadowAlarmManager.ScheduledAlarm ringing = null;
        for (ShadowAlarmManager.ScheduledAlarm scheduled : shadowOf(manager).getScheduledAlarms()) {
            if (AlarmRingingService.class.getName().equals(shadowOf(scheduled.operation).getSavedIntent().getComponent().getClassName())) {
                ringing = scheduled;
            }
        }
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(ringing.triggerAtTime);
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
    }
}
