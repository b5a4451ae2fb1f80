/*
 * Robolectric tests for the alarm editor. open registers a live AlarmRingingService binder for
 * bindService before building the activity, so the editor's binding works. The tests read the
 * results back through AlarmRepository and through ringing, which lists only the alarms scheduled
 * for AlarmRingingService. The editor is driven through its own views and callbacks: the time
 * picker's onTimeSet, the day toggles, the enable switch and back. The tests then check what was
 * stored, what was scheduled and which toasts appeared. alarms, prefs and open are also used by
 * AlarmRadioActivityTest.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.TestSupport;
import fm.castbox.radio.music.data.local.PreferencesHelper;
import fm.castbox.radio.music.data.model.alarm.Alarm;
import fm.castbox.radio.music.data.model.alarm.AlarmRepository;
import fm.castbox.radio.music.util.alarm.AlarmUtils;
import fm.castbox.radio.music.util.alarm.receiver.AlarmRingingService;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/** The alarm editor: time, days, enabling and disabling, and screen-off. */
@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the repository on every call, so it reflects what has been persisted at that moment.
     */
    public static List<Alarm> alarms() {
        return AlarmRepository.get(RuntimeEnvironment.getApplication()).getAlarms();
    }

    static PreferencesHelper prefs() {
        return TestSupport.app().getDataManager().getPreferencesHelper();
    }

    /** The editor, its ringing service bindable as on Android. */
    static ActivityController<AlarmActivity> open() {
        // Each call builds a new service and a new editor. The service's binder is what
        // bindService returns for AlarmRingingService.
        Application app = RuntimeEnvironment.getApplication();
        AlarmRingingService service = Robolectric.buildService(AlarmRingingService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AlarmRingingService.class), service.onBind(null));
        return Robolectric.buildActivity(AlarmActivity.class).setup();
    }

    /** The alarms set to start the ringing (the app also sets a report alarm). */
    public static List<ShadowAlarmManager.ScheduledAlarm> ringing() {
        return TestSupport.alarmsFor(AlarmRingingService.class);
    }

    @Test
    public void editsFirstAlarmTimeAndDaysAndSavesOnLeaving() {
        AlarmActivity editor = open().get();
        // Opening the editor leaves exactly one alarm in the repository.
        assertEquals(1, alarms().size());
        editor.findViewById(R.id.edit_time_item).performClick();
        // Idling lets the time picker's fragment transaction commit so it can be found by its
        // empty tag.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog picker = (TimePickerDialog) editor.getFragmentManager().findFragmentByTag("");
        // onTimeSet is called directly with 07:05 (hour, minute, second) instead of working the
        // dial.
        editor.onTimeSet(picker, 7, 5, 0);
        picker.dismiss();
        ViewGroup days = (ViewGroup) editor.findViewById(R.id.pref_repeating_container);
        assertEquals(7, days.getChildCount());
        // Day 1 is turned on, day 3 on and off again, and day 5 on. So only days 1 and 5 must be
        // stored.
        days.getChildAt(1).performClick();
        days.getChildAt(3).performClick();
        days.getChildAt(3).performClick();
        days.getChildAt(5).performClick();
        // Leaving with back saves the edits and finishes the editor.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());

        Alarm stored = alarms().get(0);
        assertEquals(7, stored.getTimeHour());
        assertEquals(5, stored.getTimeMinute());
        for (int day = 0; day < 7; day++) assertEquals(day == 1 || day == 5, stored.getRepeatingDay(day));
        // Reopening must show the stored time and keep the same single alarm with the same id.
        AlarmActivity again = open().get();
        assertEquals(1, alarms().size());
        assertEquals(AlarmUtils.getUserTimeString(again, 7, 5), again.alarmText.getText().toString());
        assertEquals(stored.getId(), alarms().get(0).getId());
    }

    @Test
    public void enablingNeedsAStationThenSchedulesAndDisablingStaysOff() {
        AlarmActivity editor = open().get();
        // With no station chosen, enabling is refused with a toast, the switch stays off and
        // nothing is scheduled.
        editor.mAlarmEnabled.performClick();
        assertEquals(app.getString(R.string.alarm_no_radio_choose), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.mAlarmEnabled.isChecked());
        assertTrue(ringing().isEmpty());

        // Choosing a station makes the next tap enable and schedule the alarm.
        prefs().setAlarmRadioId("s01");
        // before and after bracket the tap, so the trigger time can be checked against either
        // moment.
        long before = System.currentTimeMillis();
        editor.mAlarmEnabled.performClick();
        long after = System.currentTimeMillis();
        assertTrue(alarms().get(0).isEnabled());
        // a new alarm is set for 00:00, the next one to come
        long at = ringing().get(0).getTriggerAtMs();
        Calendar midnight = Calendar.getInstance();
        midnight.setTimeInMillis(at);
        assertEquals(0, midnight.get(Calendar.HOUR_OF_DAY) * 60 + midnight.get(Calendar.MINUTE));
        // The trigger must fall after the tap and within 24 hours of it.
        assertTrue(at > after && at <= before + 24 * 3600 * 1000L);
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast's countdown may have been computed from either side of the tap, so both
        // strings are accepted.
        assertTrue(toast, toast.equals(AlarmUtils.getTimeUntilAlarmDisplayString(app, at - before))
                || toast.equals(AlarmUtils.getTimeUntilAlarmDisplayString(app, at - after)));

        // A second tap disables the alarm, shows its toast and cancels the ringing alarm.
        editor.mAlarmEnabled.performClick();
        assertEquals(app.getString(R.string.alarm_disable), ShadowToast.getTextOfLatestToast());
        assertTrue(ringing().isEmpty());
        // Leaving the editor must not schedule it again, and a fresh editor shows the switch off.
        editor.onBackPressed();
        assertTrue(ringing().isEmpty());
        assertFalse(open().get().mAlarmEnabled.isChecked());
    }

    @Test
    public void screenOffInTheEditorNeitherRingsNorHoldsAWakeLock() {
        // An enabled alarm with a station is stored before the editor opens.
        Alarm alarm = new Alarm();
        alarm.setRadioKey("s01");
        alarm.setIsEnabled(true);
        AlarmRepository.get(app).addAlarm(alarm);
        open();
        shadowOf(Looper.getMainLooper()).idle();
        // After the screen-off broadcast the test waits one real second. No activity may have been
        // started, and any wake lock must be released.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        long end = System.nanoTime() + 1_000_000_000L;
        TestSupport.waitFor(() -> System.nanoTime() > end);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(ShadowPowerManager.getLatestWakeLock() == null || !ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
