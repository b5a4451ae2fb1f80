package fm.castbox.radio.music.data.local;

/** Made over the app database by the app component; nothing reads from it yet. */
public class DatabaseHelper {

    public DatabaseHelper(DbOpenHelper dbOpenHelper) {
    }
}
