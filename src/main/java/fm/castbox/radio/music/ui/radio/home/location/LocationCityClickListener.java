/*
 * Binds one City to a click listener: each click hands that city and the clicked view to the
 * dialog city adapter's onCityClicked.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import fm.castbox.radio.music.data.model.City;

final class LocationCityClickListener implements View.OnClickListener {
    private final City city;
    private final LocationChooseDialogCityAdapter adapter;

    private LocationCityClickListener(LocationChooseDialogCityAdapter adapter, City city) {

        this.adapter = adapter;
        this.city = city;
    }

    public static View.OnClickListener create(LocationChooseDialogCityAdapter adapter, City city) {
        return new LocationCityClickListener(adapter, city);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The analytics hook comes first, so the click is recorded even if the adapter call
        // throws.
        VdsAgent.onClick(this, v);
        adapter.onCityClicked(this.city, v);
    }
}
