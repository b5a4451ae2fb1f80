/*
 * Builds a chooser for sharing plain text: the subject is the title, and the body is the title, a
 * space and the URL.
 */
package fm.castbox.radio.music.util;

import android.content.Intent;

public class DeepLinkUtils {

    /** A chooser for sending the station's title and link. */
    public static Intent shareDeepLinkIntent(String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + " " + url);
        return Intent.createChooser(intent, title);
    }
}
