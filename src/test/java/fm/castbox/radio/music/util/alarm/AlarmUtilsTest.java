/*
 * Checks the text giving the time until an alarm in days, hours and minutes, where a started
 * minute counts as a whole one: 90 s reads 2 minutes.
 */
package fm.castbox.radio.music.util.alarm;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The time-until text of the enable toast. */
public class AlarmUtilsTest {

    @Test
    public void timeUntilTextCountsDaysHoursAndStartedMinutes() {
        long minute = 60 * 1000L;
        assertEquals("Alarm set for 1 days, 2 hours and 3 minutes from now",
                AlarmUtils.getTimeUntilAlarmDisplayString(null, ((24 + 2) * 60 + 3) * minute));
        assertEquals("Alarm set for 0 days, 0 hours and 2 minutes from now",
                AlarmUtils.getTimeUntilAlarmDisplayString(null, 90 * 1000L));
        assertEquals("Alarm set for 1 days, 0 hours and 0 minutes from now",
                AlarmUtils.getTimeUntilAlarmDisplayString(null, 24 * 60 * minute - 1000));
    }
}
