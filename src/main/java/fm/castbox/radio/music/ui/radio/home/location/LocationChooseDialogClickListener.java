/*
 * Turns a view click into a request to show the location-choosing dialog. The single dialog
 * reference given to create is reused for every click this listener handles.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Sends clicks to the static LocationRadioAdapter.showChooseDialog with the captured dialog. No
 * adapter instance is involved.
 */
final class LocationChooseDialogClickListener implements View.OnClickListener {
    private final LocationChooseDialog dialog;

    private LocationChooseDialogClickListener(LocationChooseDialog dialog) {

        this.dialog = dialog;
    }

    public static View.OnClickListener create(LocationChooseDialog dialog) {
        return new LocationChooseDialogClickListener(dialog);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO analytics agent before the app's own handling runs.
        VdsAgent.onClick(this, v);
        LocationRadioAdapter.showChooseDialog(this.dialog, v);
    }
}
