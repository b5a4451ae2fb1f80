/*
 * Wraps a query cursor on the alarms table and turns its current row into an Alarm. Each column is
 * looked up by name, so the column order in the query does not matter.
 */
package fm.castbox.radio.music.util.alarm.database;

import android.database.Cursor;
import android.database.CursorWrapper;

import java.util.UUID;

import fm.castbox.radio.music.data.model.alarm.Alarm;

/**
 * Cursor containing the result of a select query on the alarm table.
 */
public class AlarmCursor extends CursorWrapper {

    public AlarmCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Reads the row the cursor is positioned on, so the caller must first move the cursor to a
     * valid row.
     */
    public Alarm getAlarm() {
        final String uuid = getString(getColumnIndex("uuid"));
        final boolean enabled =
                getInt(getColumnIndex("enabled")) != 0;
        final int hour = getInt(getColumnIndex("hour"));
        final int minute = getInt(getColumnIndex("minute"));
        final String[] days = getString(getColumnIndex("days")).split(",");
        final String radiokey = getString(getColumnIndex("radiokey"));
        final String radioTitle = getString(getColumnIndex("radiotitle"));

        Alarm alarm = new Alarm(UUID.fromString(uuid));
        alarm.setIsEnabled(enabled);
        alarm.setTimeHour(hour);
        alarm.setTimeMinute(minute);
        for (int i = 0; i < days.length; i++) {
            // Any text other than exactly "false" turns the day on, so a stored "true,false,true"
            // turns on days 0 and 2 and turns off day 1.
            alarm.setRepeatingDay(i, !days[i].equals("false"));
        }
        alarm.setRadioKey(radiokey);
        alarm.setRadioTitle(radioTitle);
        return alarm;
    }
}
