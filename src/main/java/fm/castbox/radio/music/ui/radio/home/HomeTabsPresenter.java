/*
 * Gives the home tabs screen read access to three things: the saved country code, a country lookup
 * by code, and a stored radio id. It serves them from three injected data objects.
 */
package fm.castbox.radio.music.ui.radio.home;

import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.data.DataService;
import fm.castbox.radio.music.data.local.PreferencesHelper;
import fm.castbox.radio.music.data.model.Country;
import fm.castbox.radio.music.ui.base.BasePresenter;
import fm.castbox.radio.music.ui.main.MainComponent;

import javax.inject.Inject;

public class HomeTabsPresenter extends BasePresenter<MainComponent> {

    private final DataManager dataManager;
    private final DataService countryRepository;
    private final PreferencesHelper preferences;

    @Inject public HomeTabsPresenter(DataManager dataManager, DataService countryRepository, PreferencesHelper preferences) {
        this.dataManager = dataManager;
        this.countryRepository = countryRepository;
        this.preferences = preferences;
    }

    /**
     * Adds nothing to the base presenter's attach and detach behaviour.
     */
    @Override
    public void attachView(MainComponent view) {
        super.attachView(view);
    }

    @Override public void detachView() {
        super.detachView();
    }

    public String getCountryCode() {
        // Reads the code through the data manager's preferences helper, not through the injected
        // preferences field.
        return dataManager.getPreferencesHelper().getPrefCountryCode();
    }

    public Country getCountry(String countryCode) {
        return countryRepository.getCountryByCode(countryCode);
    }

    public String getLastPlayedRadioId() {
        // Returns the alarm radio id from preferences. HomeTabsFragment treats a non-empty value
        // as a reason to open on page 0 once.
        return preferences.getAlarmRadioId();
    }
}
