/*
 * Handles toolbar navigation clicks for SettingsActivity. Each click is first reported to VdsAgent
 * and then forwarded to onNavigationClicked, which finishes the activity.
 */
package fm.castbox.radio.music.ui.settings;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class NavigationClickListener implements View.OnClickListener {

    private final SettingsActivity activity;

    private NavigationClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SettingsActivity activity) {
        return new NavigationClickListener(activity);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reporting comes before forwarding, so the click is recorded before the activity is
        // finished.
        VdsAgent.onClick(this, view);
        activity.onNavigationClicked(view);
    }
}
