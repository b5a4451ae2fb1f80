/*
 * Builds a DataService directly on the Robolectric application and checks country and city
 * selection over the country list read from country.json. An unknown code leaves the earlier
 * selection in place, city selection works on the selected country, and the location country is
 * tracked apart from the selected one.
 */
package fm.castbox.radio.music.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fm.castbox.radio.music.RadioBoxApplication;
import fm.castbox.radio.music.data.model.City;
import fm.castbox.radio.music.data.model.Country;
import fm.castbox.radio.music.util.constants.AppConstants;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DataService's country and city selection over the shipped country.json. */
@RunWith(RobolectricTestRunner.class)
public class DataServiceTest {

    @Test
    public void selectsCountryAndCityFromCountryJson() {
        RadioBoxApplication app = (RadioBoxApplication) RuntimeEnvironment.getApplication();
        DataService ds = new DataService(app);
        // The file must exist at this path for getCountries to have data to load.
        assertTrue(new File(AppConstants.COUNTRY_JSON_FILES).exists());
        List<Country> countries = ds.getCountries();
        Country last = countries.get(countries.size() - 1);
        assertNull(ds.getSelectedCountry());
        ds.updateCountry(last.getCode());
        // An unknown code is ignored, so the selection made on the previous line survives.
        ds.updateCountry("no such code");
        assertSame(last, ds.getSelectedCountry());
        assertSame(last, ds.getCountryByCode(last.getCode()));

        City city = last.getCities().get(last.getCities().size() - 1);
        // A known city id returns true and is stored on the selected country. An unknown id
        // returns false, and an empty id returns true and clears the selection.
        assertTrue(ds.updateCity(city.getId()));
        assertSame(city, last.getSelectedCity());
        assertFalse(ds.updateCity("no such city"));
        assertTrue(ds.updateCity(""));
        assertNull(last.getSelectedCityId());

        // Setting the location country leaves the selected country untouched.
        ds.updateLocationCountry(countries.get(0).getCode());
        assertSame(countries.get(0), ds.getLocationCountry());
        assertSame(last, ds.getSelectedCountry());
    }
}
