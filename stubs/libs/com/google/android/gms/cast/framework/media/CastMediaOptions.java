// Stand-in for Google Cast framework (not served here): the cast media set-up.
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions {

    public static final class Builder {
        public Builder setImagePicker(ImagePicker imagePicker) {
            return this;
        }

        public Builder setNotificationOptions(NotificationOptions notificationOptions) {
            return this;
        }

        public CastMediaOptions build() {
            return new CastMediaOptions();
        }
    }
}
