package fm.castbox.radio.music.util.views.helper;

import android.content.Context;

import fm.castbox.radio.music.data.local.PreferencesHelper;

/**
 * App-wide view helper made by the app component; nothing reads it yet.
 */
public class ViewHelper {

    public ViewHelper(Context context, PreferencesHelper preferences) {
    }
}
