/*
 * Wraps the list of countries; setCountries replaces it with the given list reference after
 * parsing.
 */
package fm.castbox.radio.music.data.model;

import java.util.List;

/** The country.json bundle. JSON key: countries. */
public class CountryList {
    private List<Country> countries;

    public List<Country> getCountries() {
        return countries;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }
}
