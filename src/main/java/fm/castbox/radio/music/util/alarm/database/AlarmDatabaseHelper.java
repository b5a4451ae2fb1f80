package fm.castbox.radio.music.util.alarm.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Database Helper implementation.
 */
public class AlarmDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "alarmDatabase.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs.
     */
    private static final int DATABASE_VERSION = 1;

    public AlarmDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Create the alarms table when the database is created.
     * @param db The database to be created.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns other than _id have no declared type, so SQLite keeps whatever type is bound.
        // The names must match the ones AlarmCursor looks up by name.
        db.execSQL(
                "create table " + "alarms" + "( " +
                    "_id integer primary key autoincrement, " + "uuid" +
                    ", " + "title" +
                    ", " + "enabled" +
                    ", " + "hour" +
                    ", " + "minute" +
                    ", " + "days" +
                    ", " + "radiokey" +
                    ", " + "radiotitle" +
                ")"
        );
    }

    /**
     * Drop the alarms table if the database is upgraded to a new version.
     * @param db The database of the upgrade.
     * @param oldVersion The old version of the database.
     * @param newVersion The new version of the database.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(AlarmDatabaseHelper.class.getSimpleName(), "Upgrading database from version "
                + oldVersion + " to " + newVersion);
        // Any version change drops the table and every saved alarm, then rebuilds an empty schema.
        db.execSQL("DROP TABLE IF EXISTS " + "alarms");
        onCreate(db);
    }
}
