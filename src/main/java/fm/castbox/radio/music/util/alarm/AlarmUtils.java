/*
 * Builds alarm-related text: the short weekday names in the alarm's Sunday-first day order, a
 * days-hours-minutes countdown, and an hour and minute in the user's 12/24-hour time format.
 */
package fm.castbox.radio.music.util.alarm;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

/** Texts for the alarm screen. */
public class AlarmUtils {

    /** Short weekday names, Sunday first (the alarm's day index). */
    public static String[] getShortDayNames() {
        // getShortWeekdays is indexed by the Calendar day constants SUNDAY (1) through SATURDAY
        // (7), so the range from 1 to 8 gives seven names, with Sunday at index 0.
        return Arrays.copyOfRange(new DateFormatSymbols().getShortWeekdays(), Calendar.SUNDAY, Calendar.SATURDAY + 1);
    }

    public static String getTimeUntilAlarmDisplayString(Context context, long timeUntilAlarm) {
        // Rounds up to whole minutes, so 61,000 ms gives 2. For example, 90,000,000 ms is 1500
        // minutes, which is 1 day, 1 hour and 0 minutes.
        long minutes = (timeUntilAlarm + DateUtils.MINUTE_IN_MILLIS - 1) / DateUtils.MINUTE_IN_MILLIS;
        long days = minutes / (24 * 60);
        long hours = minutes / 60 % 24;
        minutes = minutes % 60;
        return String.format("Alarm set for %d days, %d hours and %d minutes from now", days, hours, minutes);
    }

    public static String getUserTimeString(Context context, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Only the hour and minute are set on today's calendar; the date does not matter because
        // only the time is formatted.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return DateFormat.getTimeFormat(context).format(calendar.getTime());
    }
}
