/*
 * Starts MoreHistoryRadioActivity when the history row's more button is pressed, after reporting
 * the click to VdsAgent. The intent carries no extras.
 */
package fm.castbox.radio.music.ui.radio.home.feature.adapter;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import fm.castbox.radio.music.ui.radio.home.feature.MoreHistoryRadioActivity;

final class NewHomeHistoryClickListener implements View.OnClickListener {
    private final NewHomeFeatureAdapter.HistoryViewHolder holder;

    private NewHomeHistoryClickListener(NewHomeFeatureAdapter.HistoryViewHolder historyViewHolder) {
        this.holder = historyViewHolder;
    }

    public static View.OnClickListener create(NewHomeFeatureAdapter.HistoryViewHolder historyViewHolder) {
        return new NewHomeHistoryClickListener(historyViewHolder);
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Both the intent and the start call use the context of the held more view rather than the
        // clicked view passed in.
        this.holder.more.getContext().startActivity(new Intent(this.holder.more.getContext(), MoreHistoryRadioActivity.class));
    }
}
