/*
 * Forwards a back-button click to the onBackClicked method of the MoreHistoryRadioActivity it was
 * created with, after reporting the click to the VdsAgent analytics hook.
 */
package fm.castbox.radio.music.ui.radio.home.feature;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MoreHistoryBackClickListener implements View.OnClickListener {
    private final MoreHistoryRadioActivity activity;

    private MoreHistoryBackClickListener(MoreHistoryRadioActivity moreHistoryRadioActivity) {
        this.activity = moreHistoryRadioActivity;
    }

    public static View.OnClickListener create(MoreHistoryRadioActivity moreHistoryRadioActivity) {
        return new MoreHistoryBackClickListener(moreHistoryRadioActivity);
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        // Reporting comes first, so the click is recorded even if the activity's handler throws.
        VdsAgent.onClick(this, view);
        this.activity.onBackClicked(view);
    }
}
