package fm.castbox.radio.music.ui.radio.home.location;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Clicks go to LocationFragment.onRetryErrorClick after VdsAgent records them; nothing in this
 * class closes anything.
 */
final class LocationFragmentCloseListener implements View.OnClickListener {
    private final LocationFragment fragment;

    private LocationFragmentCloseListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(LocationFragment fragment) {
        return new LocationFragmentCloseListener(fragment);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        fragment.onRetryErrorClick(v);
    }
}
