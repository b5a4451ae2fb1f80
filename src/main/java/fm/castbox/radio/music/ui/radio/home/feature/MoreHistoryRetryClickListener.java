/*
 * Forwards a retry-button click to the onRetryClicked method of the captured
 * MoreHistoryRadioActivity, after reporting the click to the VdsAgent analytics hook.
 */
package fm.castbox.radio.music.ui.radio.home.feature;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MoreHistoryRetryClickListener implements View.OnClickListener {
    private final MoreHistoryRadioActivity activity;

    private MoreHistoryRetryClickListener(MoreHistoryRadioActivity moreHistoryRadioActivity) {
        this.activity = moreHistoryRadioActivity;
    }

    public static View.OnClickListener create(MoreHistoryRadioActivity moreHistoryRadioActivity) {
        return new MoreHistoryRetryClickListener(moreHistoryRadioActivity);
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        // The report comes first, so it is recorded even when the retry handler throws.
        VdsAgent.onClick(this, view);
        this.activity.onRetryClicked(view);
    }
}
