// Stand-in for Google Cast framework (not served here): the cast entry point, as on a phone that
// sees no cast device. The state stays NO_DEVICES_AVAILABLE, so listeners never hear.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class CastContext {
    private static final CastContext instance = new CastContext();

    public static CastContext getSharedInstance(Context context) {
        return instance;
    }

    /** Nothing to register: activity lifecycle callbacks exist on every supported API level. */
    public void registerLifecycleCallbacksBeforeIceCreamSandwich(FragmentActivity activity, Bundle savedInstanceState) {
    }

    public void addCastStateListener(CastStateListener listener) {
    }

    public void removeCastStateListener(CastStateListener listener) {
    }
}
