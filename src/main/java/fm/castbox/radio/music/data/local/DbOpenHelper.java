/*
 * Creates the local SQLite database through Android's SQLiteOpenHelper, which calls onCreate the
 * first time the database file is opened and onUpgrade when the stored version is lower than
 * DATABASE_VERSION. onCreate builds the single ribot_profile table, keyed by email.
 */
package fm.castbox.radio.music.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DbOpenHelper extends SQLiteOpenHelper{

    public static final int DATABASE_VERSION = 2;
    public static final String DATABASE_NAME = "ribots.db";

    @Inject
    public DbOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The CREATE runs inside a transaction that is marked successful only after execSQL
        // returns; if execSQL throws, endTransaction in the finally block rolls the transaction
        // back instead of committing.
        db.beginTransaction();
        try {
            db.execSQL("CREATE TABLE ribot_profile (email TEXT PRIMARY KEY, first_name TEXT NOT NULL, last_name TEXT NOT NULL, hex_color TEXT NOT NULL, date_of_birth INTEGER NOT NULL, avatar TEXT, bio TEXT ); ");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
