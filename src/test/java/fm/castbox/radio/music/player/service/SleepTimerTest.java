/*
 * Plays a station through the Playback rule, starts the sleep timer and waits until playback
 * pauses. It then checks that the timer's end reset the saved sleep-time choice to 0 and marked
 * the timer inactive.
 */
package fm.castbox.radio.music.player.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.devbrackets.android.playlistcore.service.PlaylistServiceCore.PlaybackState;

import fm.castbox.radio.music.TestSupport;
import fm.castbox.radio.music.data.local.PreferencesHelper;
import fm.castbox.radio.music.player.Playback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sleep timer's end, against a playing station. */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {

    @Rule
    public final Playback playback = new Playback();

    @Test
    public void countdownEndPausesPlaybackAndResetsTheChoice() {
        PreferencesHelper preferences = TestSupport.app().getPreferencesHelper();
        SleepTimer timer = TestSupport.app().getSleepTimer();
        playback.play("s17");
        // A nonzero choice is set first so that the reset to 0 can be observed.
        preferences.setSleepTimePosition(1);
        // The countdown has to end within the wait that reaches allows.
        timer.startSleepTimer(1500);
        assertTrue(timer.isSleepTimerActive());
        // reaches keeps running the service and the main looper, which lets the timer's end be
        // delivered.
        assertTrue(playback.reaches(PlaybackState.PAUSED));
        assertEquals(0, preferences.getSleepTimePosition());
        assertFalse(timer.isSleepTimerActive());
    }
}
