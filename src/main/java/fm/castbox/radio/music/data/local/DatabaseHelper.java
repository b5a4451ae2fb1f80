package fm.castbox.radio.music.data.local;

/** Holds the app database; nothing reads from it yet. */
public class DatabaseHelper {
    private final DbOpenHelper mDbOpenHelper;

    public DatabaseHelper(DbOpenHelper dbOpenHelper) {
        mDbOpenHelper = dbOpenHelper;
    }
}
