// Stand-in for ExoMedia 3.x (not served): formats a time in milliseconds for display.
package com.devbrackets.android.exomedia.util;

import java.util.Locale;

public class TimeFormatUtil {
    /** "m:ss", or "h:mm:ss" from one hour on. */
    public static String formatMs(long milliseconds) {
        long seconds = Math.max(0, milliseconds) / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
