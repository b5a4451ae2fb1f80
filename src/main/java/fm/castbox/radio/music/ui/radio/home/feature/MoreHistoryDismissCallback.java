package fm.castbox.radio.music.ui.radio.home.feature;

import com.afollestad.materialdialogs.b_2;
import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.f.j;

/**
 * Keeps no state, so one shared instance serves every dialog. Calls go to the activity's static
 * access$3000.
 */
final class MoreHistoryDismissCallback implements j {
    private static final MoreHistoryDismissCallback INSTANCE = new MoreHistoryDismissCallback();

    private MoreHistoryDismissCallback() {
    }

    public static j getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(f dialog, b_2 action) {
        MoreHistoryRadioActivity.access$3000(dialog, action);
    }
}
