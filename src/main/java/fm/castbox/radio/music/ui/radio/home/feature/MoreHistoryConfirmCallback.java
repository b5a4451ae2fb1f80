package fm.castbox.radio.music.ui.radio.home.feature;

import com.afollestad.materialdialogs.b_2;
import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.f.j;

/**
 * Holds a strong reference to the activity. Each call passes the dialog and action to
 * onPositiveClicked unchanged.
 */
final class MoreHistoryConfirmCallback implements j {
    private final MoreHistoryRadioActivity activity;

    private MoreHistoryConfirmCallback(MoreHistoryRadioActivity moreHistoryRadioActivity) {
        this.activity = moreHistoryRadioActivity;
    }

    public static j create(MoreHistoryRadioActivity moreHistoryRadioActivity) {
        return new MoreHistoryConfirmCallback(moreHistoryRadioActivity);
    }

    @Override
    public void a(f dialog, b_2 action) {
        this.activity.onPositiveClicked(dialog, action);
    }
}
