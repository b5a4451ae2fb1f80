// Stand-in for Google Cast framework (not served here): the cast media notification's actions.
package com.google.android.gms.cast.framework.media;

import java.util.List;

public class NotificationOptions {

    public static final class Builder {
        public Builder setActions(List<String> actions, int[] compatActionIndices) {
            return this;
        }

        public NotificationOptions build() {
            return new NotificationOptions();
        }
    }
}
