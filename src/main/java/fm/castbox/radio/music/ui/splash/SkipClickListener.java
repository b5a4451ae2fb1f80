/*
 * Click listener for the splash skip button: it reports the click to VdsAgent.onClick, then calls
 * SplashActivity.onSkipClicked, which closes the splash and logs a close action.
 */
package fm.castbox.radio.music.ui.splash;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class SkipClickListener implements View.OnClickListener {
    private final SplashActivity activity;

    private SkipClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onSkipClicked(v);
    }

    public static View.OnClickListener create(SplashActivity activity) {
        return new SkipClickListener(activity);
    }
}
