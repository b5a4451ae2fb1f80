/*
 * Runs an alarm end to end. A Monday 06:45 alarm for station s02 is stored and scheduled, the
 * shadow AlarmManager fires it, and the started service intent is given to AlarmRingingService.
 * The activity intent that the service starts is then checked and followed through MainActivity
 * into RadioPlayerActivity until the Playback rule sees PLAYING. Along the way it checks that the
 * wake lock was held once and released, and that the alarm is set again for its next day.
 */
package fm.castbox.radio.music.util.alarm.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.devbrackets.android.playlistcore.service.PlaylistServiceCore.PlaybackState;

import fm.castbox.radio.music.TestSupport;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.data.model.alarm.Alarm;
import fm.castbox.radio.music.data.model.alarm.AlarmRepository;
import fm.castbox.radio.music.player.Playback;
import fm.castbox.radio.music.player.ui.RadioPlayerActivity;
import fm.castbox.radio.music.ui.main.MainActivity;
import fm.castbox.radio.music.ui.settings.alarm.AlarmActivityTest;
import fm.castbox.radio.music.util.alarm.scheduling.AlarmSchedulerTest;
import fm.castbox.radio.music.util.constants.AppConstants.RadioExtras;
import fm.castbox.radio.music.util.navigation.RadioNavigator;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

/** The alarm ringing: the service started by the alarm opens its station in the player. */
@RunWith(RobolectricTestRunner.class)
public class AlarmRingingServiceTest {

    @Rule
    public final Playback playback = new Playback();

    @Test
    public void firedAlarmWakesOpensItsStationPlayingAndIsSetForItsNextDay() {
        Application app = RuntimeEnvironment.getApplication();
        // Repeat day 1 is Monday, with 0 as Sunday.
        Alarm alarm = AlarmSchedulerTest.alarm(6, 45, 1);
        alarm.setIsEnabled(true);
        alarm.setRadioKey("s02");
        AlarmRepository.get(app).addAlarm(alarm);
        // Scheduling puts the alarm into AlarmManager, where ringing() finds it for firing.
        alarm.schedule();

        ShadowAlarmManager alarmManager = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Firing sends the alarm's PendingIntent, which starts a service; getNextStartedService
        // reads that intent.
        alarmManager.fireAlarm(AlarmActivityTest.ringing().get(0));
        Intent ring = shadowOf(app).getNextStartedService();
        // startCommand passes flags 0 and start id 1. The activity start comes later, so waitFor
        // polls, and a one-element array carries the intent out of the lambda, which cannot assign
        // a local.
        Robolectric.buildService(AlarmRingingService.class, ring).create().startCommand(0, 1);
        Intent[] main = new Intent[1];
        assertTrue(TestSupport.waitFor(() -> (main[0] = shadowOf(app).getNextStartedActivity()) != null));
        // a full wake lock was held for the ringing, and released once the station opened
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        // Held exactly once for this ring.
        assertEquals(1, shadowOf(wakeLock).getTimesHeld());
        assertFalse(wakeLock.isHeld());
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        // The activity is started from a service, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((main[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(RadioNavigator.ACTION_OPEN_RADIOPLAYER, main[0].getAction());
        // The key s02 has been resolved to a full channel with its title.
        assertEquals("Empire Rock 101", ((RadioChannel) main[0].getParcelableExtra(RadioExtras.BUNDLE)).getTitle());

        // set again for the next Monday, 06:45
        Calendar next = Calendar.getInstance();
        // The alarm pending now is the one set again after the ring, not the one fired.
        next.setTimeInMillis(AlarmActivityTest.ringing().get(0).getTriggerAtMs());
        // It must lie in the future, so today's ring time is not reused.
        assertTrue(next.getTimeInMillis() > System.currentTimeMillis());
        assertEquals(Calendar.MONDAY, next.get(Calendar.DAY_OF_WEEK));
        // Compared as minutes since midnight: 6 × 60 + 45 = 405.
        assertEquals(6 * 60 + 45, next.get(Calendar.HOUR_OF_DAY) * 60 + next.get(Calendar.MINUTE));

        // MainActivity handles the open-player action by starting RadioPlayerActivity, read from
        // the queue next.
        Robolectric.buildActivity(MainActivity.class, main[0]).setup();
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(RadioPlayerActivity.class.getName(), player.getComponent().getClassName());
        Robolectric.buildActivity(RadioPlayerActivity.class, player).setup();
        assertTrue(playback.reaches(PlaybackState.PLAYING));
        assertEquals("s02", Playback.manager().getCurrentItem().getRadioChannel().getKey());
    }
}
