// Stand-in for ExoMedia 3.x (not served): device capability checks.
package com.devbrackets.android.exomedia.util;

import android.content.Context;
import android.os.Build;

public class DeviceUtil {
    /** ExoPlayer 1.x needs API 16. */
    public boolean supportsExoPlayer(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
