/*
 * Converts between dp and pixels and reads screen metrics. It uses either the system resources or
 * a given context's resources, and the results are not cached.
 */
package fm.castbox.radio.music.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/** dp/px conversion and screen size. */
public class DisplayUtils {

    /**
     * Uses the system resources, so no context is needed. The product is rounded, for example 16
     * dp at density 2.75 gives 44 px.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Same conversion with a float dp and the context's own display metrics.
     */
    public static int dpTopx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The size bits are compared as ordered values, so both LARGE and XLARGE screens count as
     * tablets.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
