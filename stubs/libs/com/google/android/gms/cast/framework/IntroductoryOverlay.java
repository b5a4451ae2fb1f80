// Stand-in for Google Cast framework (not served here): the one-time "touch to cast" hint. No cast
// device is ever seen here, so the hint has nothing to point at and shows nothing.
package com.google.android.gms.cast.framework;

import android.app.Activity;
import android.view.MenuItem;

public interface IntroductoryOverlay {
    void show();

    class Builder {
        public Builder(Activity activity, MenuItem menuItem) {
        }

        public Builder setTitleText(int titleResId) {
            return this;
        }

        public Builder setSingleTime() {
            return this;
        }

        public IntroductoryOverlay build() {
            return () -> {
            };
        }
    }
}
