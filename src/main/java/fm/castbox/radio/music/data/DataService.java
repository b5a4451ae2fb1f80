/*
 * Holds the country catalogue, the user's selected country and the location country in memory. On
 * construction it copies the bundled country.json asset to AppConstants.COUNTRY_JSON_FILES if that
 * file is missing. It then reads "country.json" through FileUtils and parses it with Gson into a
 * CountryList, which server data can later replace through updateCountryBundle. updateCountry,
 * updateLocationCountry and getCountryByCode scan that list for the first country whose code
 * equals the given one. updateCity works on the selected country, so updateCountry must succeed
 * first.
 */
package fm.castbox.radio.music.data;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fm.castbox.radio.music.data.model.City;
import fm.castbox.radio.music.data.model.Country;
import fm.castbox.radio.music.data.model.CountryList;
import fm.castbox.radio.music.util.constants.AppConstants;
import fm.castbox.radio.music.util.file.AssetUtils;
import fm.castbox.radio.music.util.file.FileUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class DataService {

  private Country country;
  private Country locationCountry;
  private CountryList countryBundle;

  private Application mApplication;

  @Inject
  public DataService(Application app) {
    Timber.d("DataService init");
    mApplication = app;
    // Loading runs inside the constructor, so the catalogue is ready before any getter is called,
    // with the file I/O happening on the thread that creates this object.
    updateCountryAndCityData();
  }

  public void clear(){
  }

  public List<Country> getCountries() {
    return countryBundle == null ? null : countryBundle.getCountries();
  }

  public Country getSelectedCountry() {
    return country;
  }

  public void updateCountryBundle(List<Country> countries) {
    CountryList list = new CountryList();
    list.setCountries(countries);
    // Replaces the bundle only when the new list has at least one country; a null or empty list
    // keeps the current one.
    if (list.getCountries() != null && list.getCountries().size() > 0) {
      countryBundle = list;
    }
  }

  private synchronized void updateCountryAndCityData(){

    File filed = new File(AppConstants.COUNTRY_JSON_FILES);
    if (!filed.exists()) {
      AssetUtils.copyAsset(mApplication, "country.json", AppConstants.COUNTRY_JSON_FILES);
    }

    String content = FileUtils.readStrFromFilesFile(mApplication, "country.json");

    Type collectionType = new TypeToken<CountryList>() {}.getType();

    Gson gson = new Gson();
    countryBundle = gson.fromJson(content, collectionType);
    // If parsing yields null, the log line throws NullPointerException. That exception is caught,
    // so construction still completes with countryBundle null and getCountries returns null.
    try {
      Timber.d("updateCountryAndCityData countryBundle country size %s",
          countryBundle.getCountries() == null ? 0 : countryBundle.getCountries().size());
    } catch (NullPointerException e) { }

  }

  /**
   * Leaves the current selection unchanged when no country has the code or the bundle is empty.
   */
  public synchronized void updateCountry(String code) {
    if (countryBundle != null && countryBundle.getCountries() != null && countryBundle.getCountries().size() > 0) {
      for (Country country : countryBundle.getCountries()) {
        if (TextUtils.equals(country.getCode(), code)) {
          this.country = country;
          return;
        }
      }
    }
  }

  public synchronized void updateLocationCountry(String code) {
    if (countryBundle != null && countryBundle.getCountries() != null && countryBundle.getCountries().size() > 0) {
      for (Country country : countryBundle.getCountries()) {
        if (TextUtils.equals(country.getCode(), code)) {
          this.locationCountry = country;
          return;
        }
      }
    }
  }

  public synchronized Country getLocationCountry() {
    return locationCountry;
  }

  /**
   * A null or empty cityId clears the selected country's city and returns true. Otherwise every
   * city with a matching id is set, without breaking, so with duplicate ids the last one wins.
   * Returns false when no country is selected or no id matched.
   */
  public synchronized boolean updateCity(String cityId) {
    boolean updated = false;
    if (country != null && TextUtils.isEmpty(cityId)) {
      country.setSelectedCityId(null);
      country.setSelectedCity(null);
      updated = true;
    } else {
      if (country != null && country.getCities() != null) {
        for (City city : country.getCities()) {
          if (TextUtils.equals(cityId, city.getId())) {
            country.setSelectedCityId(cityId);
            country.setSelectedCity(city);
            updated = true;
          }
        }
      }
    }
    return updated;
  }

  public synchronized Country getCountryByCode(String code) {
    if (countryBundle != null && countryBundle.getCountries() != null && countryBundle.getCountries().size() > 0) {
      for (Country country : countryBundle.getCountries()) {
        if (TextUtils.equals(country.getCode(), code)) {
          return country;
        }
      }
    }
    return null;
  }

}
