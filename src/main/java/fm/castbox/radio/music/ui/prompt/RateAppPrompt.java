/*
 * Decides when to post the local notification. A start timestamp is kept in preferences, and
 * check() posts once at least three whole days have passed since it, then resets the timestamp to
 * now. Repeated calls therefore produce at most one notification per three-day window.
 */
package fm.castbox.radio.music.ui.prompt;

import fm.castbox.radio.music.data.local.PreferencesHelper;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class RateAppPrompt {
    @Inject
    public RateAppPrompt(PreferencesHelper prefs, NotificationHelper notificationHelper) {
        this.prefs =  prefs;
        this.notificationHelper = notificationHelper;
        // A stored value of 0 means no date has been saved yet, so the first construction records
        // the current time.
        if (0 == this.prefs.getPrefFirstStartDate()) {
            saveFirstStartDate();
        }
    }

    private NotificationHelper notificationHelper;

    private PreferencesHelper prefs;

    private void saveFirstStartDate() {
        prefs.setPrefFirstStartDate(System.currentTimeMillis());
    }

    private boolean shouldShowPrompt() {
        long diff = System.currentTimeMillis() - prefs.getPrefFirstStartDate();
        // The conversion truncates: 71 hours gives 2 days and returns false, while 72 hours gives
        // 3 and returns true.
        long diffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        Timber.d("shouldShow diff %s diffDays %s", diff, diffDays);
        return diffDays >= 3;
    }

    public void check() {
        Timber.d("check....");
        if (shouldShowPrompt()) {
            notificationHelper.showLocalNotification();
            // Resetting the date after posting starts the next three-day window.
            saveFirstStartDate();
        }
    }
}
