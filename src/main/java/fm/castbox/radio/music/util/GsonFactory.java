package fm.castbox.radio.music.util;

import com.google.gson.Gson;

/** The Gson used by the Retrofit clients. */
public class GsonFactory {
    private static final Gson GSON = new Gson();

    public static Gson gson() {
        return GSON;
    }
}
