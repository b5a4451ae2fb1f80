// Stand-in for the GrowingIO analytics SDK (not served here): accepts the calls and sends nothing.
package com.growingio.android.sdk.collection;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

/**
 * Both factories return one shared instance; every other method ignores its arguments and sends
 * nothing.
 */
public class GrowingIO {
    private static final GrowingIO instance = new GrowingIO();

    private GrowingIO() {
    }

    public static GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        return instance;
    }

    public static GrowingIO getInstance() {
        return instance;
    }

    public void setCS1(String key, String value) {
    }

    public void setCS2(String key, String value) {
    }

    public void setCS3(String key, String value) {
    }

    public void trackEditText(EditText editText) {
    }

    public void setPageName(Activity activity, String name) {
    }
}
