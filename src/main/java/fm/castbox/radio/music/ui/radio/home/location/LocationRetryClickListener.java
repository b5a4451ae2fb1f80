/*
 * Click listener for the retry action. create is the only way to build one, and the listener holds
 * the fragment for as long as the view keeps it.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Routes a view click to LocationFragment.onRetryClick after VdsAgent has recorded it.
 */
final class LocationRetryClickListener implements View.OnClickListener {
    private final LocationFragment fragment;

    private LocationRetryClickListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(LocationFragment fragment) {
        return new LocationRetryClickListener(fragment);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Runs before the fragment call, so the click is recorded even if onRetryClick throws.
        VdsAgent.onClick(this, v);
        fragment.onRetryClick(v);
    }
}
