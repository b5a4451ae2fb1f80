// Stand-in for Fabric (not served here): crash reporting and analytics are off; the calls are accepted.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
    }
}
