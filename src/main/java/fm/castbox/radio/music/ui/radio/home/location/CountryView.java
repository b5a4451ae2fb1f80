/*
 * View side of the country screen; the presenter delivers the loaded country list through
 * showCountries.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import fm.castbox.radio.music.data.model.Country;
import fm.castbox.radio.music.ui.base.BaseView;

import java.util.List;

public interface CountryView extends BaseView {

    void showCountries(List<Country> countries);
}
