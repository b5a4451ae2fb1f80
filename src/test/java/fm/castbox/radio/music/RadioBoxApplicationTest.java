/*
 * Starts the app as Robolectric does for each test and checks what onCreate leaves behind. That is
 * the static instance and player manager, an enabled BootReceiver, and a wakeup alarm for
 * ReportAlarmReceiver half a day ahead. A channel is also posted on the app's event bus, and the
 * test waits for its song. Firing the report alarm checks that it logs and then sets the next
 * alarm.
 */
package fm.castbox.radio.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;

import fm.castbox.radio.music.data.RadioChannelCache;
import fm.castbox.radio.music.receiver.BootReceiver;
import fm.castbox.radio.music.receiver.ReportAlarmReceiver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** What RadioBoxApplication.onCreate sets going, and the report alarm it schedules. */
@RunWith(RobolectricTestRunner.class)
public class RadioBoxApplicationTest {

    /**
     * Registered on the app's event bus, it collects each SongInfo posted there; the test thread
     * reads the list after waitFor.
     */
    public static class SongListener {
        final List<RadioChannelCache.SongInfo> songs = new ArrayList<>();

        @Subscribe
        public void onSong(RadioChannelCache.SongInfo song) {
            songs.add(song);
        }
    }

    @Test
    public void startBuildsTheAppAndSetsItsBackgroundWorkGoing() throws Exception {
        RadioBoxApplication app = (RadioBoxApplication) RuntimeEnvironment.getApplication();
        assertSame(app, RadioBoxApplication.getInstance());
        assertNotNull(RadioBoxApplication.getPlayerManager());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, BootReceiver.class)));
        ShadowAlarmManager.ScheduledAlarm report = TestSupport.alarmsFor(ReportAlarmReceiver.class).get(0);
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, report.type);
        // A minute of tolerance allows for time passing between scheduling and this check.
        assertEquals(SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HALF_DAY, report.triggerAtTime, 60000);

        // now playing: a channel posted on the bus (as the player service does) gets its song from its stream host
        SongListener listener = new SongListener();
        TestSupport.app().getEventBusManager().register(listener);
        // The song is read before posting and read again in the check below, so a change on the
        // server between the two still passes.
        String song = TestSupport.servers().nowPlaying("s03");
        TestSupport.app().getEventBusManager().post(TestSupport.channel("s03"));
        // The song is fetched on real threads, so the looper is run and the thread sleeps until it
        // arrives or waitFor gives up.
        assertTrue(TestSupport.waitFor(() -> !listener.songs.isEmpty()));
        assertEquals("s03", listener.songs.get(0).getKey());
        String title = listener.songs.get(0).getTitle();
        assertTrue(title, title.equals(song) || title.equals(TestSupport.servers().nowPlaying("s03")));
    }

    @Test
    public void reportAlarmLogsAndArmsItselfAgain() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.ScheduledAlarm first = TestSupport.alarmsFor(ReportAlarmReceiver.class).get(0);
        try (TestSupport.Logs logs = new TestSupport.Logs()) {
            // The clock moves ahead an hour first, so the rearmed alarm's time differs from the
            // first alarm's.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
            shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).fireAlarm(first);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(logs.messages.toString(), logs.messages.toString().contains("report, live, alarm"));
        }
        // Compared exactly because the clock does not move between the alarm firing and this
        // check.
        assertEquals(SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HALF_DAY, TestSupport.alarmsFor(ReportAlarmReceiver.class).get(0).triggerAtTime);
    }
}
