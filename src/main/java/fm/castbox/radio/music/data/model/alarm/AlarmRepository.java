/*
 * Process-wide store for alarms, backed by an SQLite alarms table. Each Alarm is flattened into a
 * row keyed by its UUID string, and rows are read back through AlarmCursor. The first call to get
 * creates the only instance, which keeps one writable database open for its lifetime. Lists come
 * back sorted by hour, then minute.
 */
package fm.castbox.radio.music.data.model.alarm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fm.castbox.radio.music.util.alarm.database.AlarmCursor;
import fm.castbox.radio.music.util.alarm.database.AlarmDatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AlarmRepository {
    private static AlarmRepository sInstance;

    private SQLiteDatabase mDatabase;
    private Context mContext;
    private static final String ORDER_BY = "hour, minute";

    private AlarmRepository(Context context) {
        // Keeps the application context so the singleton never holds on to the caller's own
        // context.
        mContext = context.getApplicationContext();
        mDatabase = new AlarmDatabaseHelper(mContext)
                .getWritableDatabase();
    }

    public static AlarmRepository get(Context context) {
        // Lazy creation without locking. After the first call, the context argument is ignored.
        if (sInstance == null) {
            sInstance = new AlarmRepository(context);
        }
        return sInstance;
    }

    private static ContentValues populateContentValues(Alarm alarm) {
        ContentValues values = new ContentValues();
        values.put("uuid", alarm.getId().toString());
        values.put("enabled", alarm.isEnabled() ? 1 : 0);
        values.put("hour", alarm.getTimeHour());
        values.put("minute", alarm.getTimeMinute());
        // The seven repeat days for indexes 0 to 6 are each written with a trailing comma. For
        // example, values a to g give "a,b,c,d,e,f,g,".
        String daysStr = "";
        for (int i=0; i<7; i++) {
            daysStr += alarm.getRepeatingDay(i)+",";
        }
        values.put("days", daysStr);
        values.put("radiokey", alarm.getRadioKey());
        values.put("radiotitle", alarm.getRadioTitle());
        return values;
    }

    public void addAlarm(Alarm c) {
        ContentValues values = populateContentValues(c);
        mDatabase.insert("alarms", null, values);
    }

    public List<Alarm> getAlarms() {
        List<Alarm> list = new ArrayList<>();
        AlarmCursor cursor = queryAlarms(null, null, ORDER_BY);
        // On an empty table, moveToFirst leaves the cursor after the last row, so the loop adds
        // nothing and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(cursor.getAlarm());
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    public Alarm getAlarm(UUID id) {
        AlarmCursor cursor = queryAlarms(
                "uuid = ?", new String[]{id.toString()}, null);

        try {
            // An unknown UUID yields null. The finally block closes the cursor on both paths.
            if (cursor.getCount() == 0) {
                return null;
            }
            cursor.moveToFirst();
            return cursor.getAlarm();
        } finally {
            cursor.close();
        }
    }

    public void updateAlarm(Alarm alarm) {
        ContentValues values = populateContentValues(alarm);
        // Rewrites every column of the row whose uuid matches. If no row matches, nothing is
        // inserted.
        mDatabase.update("alarms", values,
                "uuid = ?",
                new String[]{alarm.getId().toString()});
    }

    public void deleteAlarm(Alarm alarm) {
        mDatabase.delete("alarms",
                "uuid = ?",
                new String[] {alarm.getId().toString()});
    }

    private AlarmCursor queryAlarms(String whereClause, String[] whereArgs, String orderBy) {
        Cursor cursor = mDatabase.query (
                "alarms",
                null, // Columns - null selects all columns
                whereClause,
                whereArgs,
                null, // Groups the rows
                null, // Filters the row groups
                orderBy // Orders the rows
        );
        return new AlarmCursor(cursor);
    }
}
