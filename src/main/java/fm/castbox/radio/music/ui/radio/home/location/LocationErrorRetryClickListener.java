/*
 * Click listener for the error retry action. The constructor is private, so create is the only way
 * to build one, and the listener keeps the fragment for as long as the view holds it.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Clicks go to LocationFragment.onRetryErrorClick after VdsAgent records them.
 */
final class LocationErrorRetryClickListener implements View.OnClickListener {
    private final LocationFragment fragment;

    private LocationErrorRetryClickListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(LocationFragment fragment) {
        return new LocationErrorRetryClickListener(fragment);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Called first so the click is recorded even if onRetryErrorClick throws.
        VdsAgent.onClick(this, v);
        fragment.onRetryErrorClick(v);
    }
}
