package fm.castbox.radio.music.ui.radio.home.feature;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback;

/**
 * Keeps no state, so one shared instance serves every dialog. Calls go to the activity's static
 * onAnyClicked.
 */
final class MoreHistoryAnyCallback implements SingleButtonCallback {
    private static final MoreHistoryAnyCallback INSTANCE = new MoreHistoryAnyCallback();

    private MoreHistoryAnyCallback() {
    }

    public static SingleButtonCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        MoreHistoryRadioActivity.onAnyClicked(dialog, action);
    }
}
