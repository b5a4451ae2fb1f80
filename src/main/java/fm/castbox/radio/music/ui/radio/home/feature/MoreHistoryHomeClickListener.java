/*
 * Forwards a home-button click to the onHomeClicked method of the captured
 * MoreHistoryRadioActivity, after reporting the click to the VdsAgent analytics hook.
 */
package fm.castbox.radio.music.ui.radio.home.feature;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MoreHistoryHomeClickListener implements View.OnClickListener {
    private final MoreHistoryRadioActivity activity;

    private MoreHistoryHomeClickListener(MoreHistoryRadioActivity moreHistoryRadioActivity) {
        this.activity = moreHistoryRadioActivity;
    }

    public static View.OnClickListener create(MoreHistoryRadioActivity moreHistoryRadioActivity) {
        return new MoreHistoryHomeClickListener(moreHistoryRadioActivity);
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        // The analytics report runs before the activity handler, so it is recorded even when the
        // handler throws.
        VdsAgent.onClick(this, view);
        this.activity.onHomeClicked(view);
    }
}
