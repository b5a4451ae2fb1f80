/*
 * Shared keys and values: notification ids, bundle and intent extra names for radios and
 * countries, action names, and the path of a country.json file in the app's private files
 * directory.
 */
package fm.castbox.radio.music.util.constants;

import fm.castbox.radio.music.RadioBoxApplication;

public class AppConstants {

    public static final String APP_CODE = "YOUR_APP_CODE";

    /**
     * Computed once, when the class is first loaded, so RadioBoxApplication.getInstance() must
     * already return the running application at that point; the value is the files directory path
     * with /country.json appended.
     */
    public static String COUNTRY_JSON_FILES =  RadioBoxApplication.getInstance().getApplicationContext().getFilesDir() +  "/country.json";

    public static class NotificationIds {
        /**
         * Separate ids let the local and push notifications be posted, updated or cancelled
         * without replacing each other.
         */
        public static int LOCAL = 100;
        public static int PUSH_RADIO = 101;
    }

    public static class RadioExtras {
        public static String BUNDLE = "radioBundle";
        public static String KEY = "key";
        public static String TITLE = "title";
        public static String GENRESSTR = "genres_str";
        public static String LOGOURL = "logoUrl";
        public static String PALETTEIMAGE = "paletteImage";
        public static String RADIO_OPEN_FROM = "radio_open_from";

        public static String FROM_MINI_CONTROL = "from_mini_control_fragment";
        public static String FROM_LOCAL_NOTIFICATION = "from_local_notification";
    }

    public static class CountryExtras {
        public static String CODE = "country_code";
        public static String NAME = "country_name";
        public static String FLAG = "country_flag";
    }

    public static class Actions {
        public static String PLAYER_ERROR = "player_error";
        public static String ALARM_ENABLE = "alarm_enable";

        public static String ACTION_CLOSE_AD = "lock_screen_ad_close";

        public static String ACTION_LOCAL_NOTIFICATION_SHOW = "local_notification_show";
        public static String ACTION_LOCAL_NOTIFICATION_CLICK = "local_notification_click";

        public static String ACTION_RADIO_SHARE_CLICK = "radio_share_click";
        public static String ACTION_SCREEN_LOCK_ENABLE_DIALOG_SHOW = "screen_lock_enable_dialog_show";
        public static String ACTION_SCREEN_LOCK_ENABLE_DIALOG_YES = "screen_lock_enable_dialog_yes";
    }
}
