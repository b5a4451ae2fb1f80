package fm.castbox.radio.music.data.model;

import android.content.Context;

import fm.castbox.radio.music.RadioBoxApplication;

import java.util.List;

/**
 * JSON keys: code, name, cities. The selected city is local state. The flag is the drawable
 * flag_<code in lower case>, 0 when there is none.
 */
public class Country {
    private String code;
    private String name;
    private List<City> cities;
    private transient String selectedCityId;
    private transient City selectedCity;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<City> getCities() {
        return cities;
    }

    public int getIcon() {
        Context context = RadioBoxApplication.getInstance();
        return context.getResources().getIdentifier("flag_" + code.toLowerCase(), "drawable", context.getPackageName());
    }

    public String getSelectedCityId() {
        return selectedCityId;
    }

    public void setSelectedCityId(String selectedCityId) {
        this.selectedCityId = selectedCityId;
    }

    public City getSelectedCity() {
        return selectedCity;
    }

    public void setSelectedCity(City selectedCity) {
        this.selectedCity = selectedCity;
    }
}
