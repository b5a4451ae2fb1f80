/*
 * Routes a MaterialDialog button press to the onPositiveClicked method of the
 * MoreHistoryRadioActivity captured at creation, passing the dialog and the pressed action through
 * unchanged.
 */
package fm.castbox.radio.music.ui.radio.home.feature;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback;

final class MoreHistoryConfirmCallback implements SingleButtonCallback {
    private final MoreHistoryRadioActivity activity;

    private MoreHistoryConfirmCallback(MoreHistoryRadioActivity moreHistoryRadioActivity) {
        this.activity = moreHistoryRadioActivity;
    }

    /**
     * Each call makes a new instance because it must hold one particular activity, unlike the
     * stateless shared dialog callbacks.
     */
    public static SingleButtonCallback create(MoreHistoryRadioActivity moreHistoryRadioActivity) {
        return new MoreHistoryConfirmCallback(moreHistoryRadioActivity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        this.activity.onPositiveClicked(dialog, action);
    }
}
