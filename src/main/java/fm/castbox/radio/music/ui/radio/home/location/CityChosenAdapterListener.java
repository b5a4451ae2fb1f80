/*
 * Bridges the city-selected callback of the location dialog to the adapter. create captures one
 * adapter and one dialog, and each selected city goes to adapter.onCitySelected along with that
 * captured dialog.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import fm.castbox.radio.music.data.model.City;

final class CityChosenAdapterListener implements LocationChooseDialog.CitySelectedListener {
    private final LocationRadioAdapter adapter;
    private final LocationChooseDialog dialog;

    private CityChosenAdapterListener(LocationRadioAdapter adapter, LocationChooseDialog dialog) {

        this.adapter = adapter;
        this.dialog = dialog;
    }

    public static LocationChooseDialog.CitySelectedListener create(LocationRadioAdapter adapter,
                                                                   LocationChooseDialog dialog) {
        return new CityChosenAdapterListener(adapter, dialog);
    }

    @Override
    public void onCitySelected(City city) {
        // Passes the dialog along so the adapter knows which dialog produced the city.
        adapter.onCitySelected(dialog, city);
    }
}
