/*
 * Click listener for the feature screen's retry button. It reports the click to the
 * instrumentation agent, then calls FeatureFragment.onRetryClicked, which starts another feature
 * load.
 */
package fm.castbox.radio.music.ui.radio.home.feature;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class RetryClickListener implements View.OnClickListener {
    private final FeatureFragment fragment;

    private RetryClickListener(FeatureFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(FeatureFragment fragment) {
        return new RetryClickListener(fragment);
    }

    @Override @Instrumented public void onClick(View view) {
        VdsAgent.onClick(this, view);
        fragment.onRetryClicked(view);
    }
}
