// Stand-in for Google Cast framework (not served here): the cast entry point, as on a phone that
// sees no cast device. Like the real one it needs the manifest meta-data OPTIONS_PROVIDER_CLASS_NAME
// naming the app's OptionsProvider; the state stays NO_DEVICES_AVAILABLE, so listeners never hear.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class CastContext {
    public static final String OPTIONS_PROVIDER_CLASS_NAME_KEY =
            "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static CastContext instance;

    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            try {
                Bundle metaData = app.getPackageManager()
                        .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
                String className = metaData == null ? null : metaData.getString(OPTIONS_PROVIDER_CLASS_NAME_KEY);
                if (className == null) {
                    throw new IllegalStateException("no " + OPTIONS_PROVIDER_CLASS_NAME_KEY + " in the manifest");
                }
                OptionsProvider provider = (OptionsProvider) Class.forName(className).getDeclaredConstructor().newInstance();
                provider.getCastOptions(app);
                instance = new CastContext();
            } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
                throw new IllegalStateException("cast options provider not found", e);
            }
        }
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
