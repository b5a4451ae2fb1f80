/*
 * Presenter for the country list view. Once a CountryView is attached, loadCountries fetches the
 * list from DataService and hands it straight to showCountries in the same call.
 * getLocationCountry returns DataService's location country without involving the view.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.data.DataService;
import fm.castbox.radio.music.data.model.Country;
import fm.castbox.radio.music.ui.base.BasePresenter;

import javax.inject.Inject;

public class CountryPresenter extends BasePresenter<CountryView> {

    private final DataManager dataManager;
    private final DataService dataService;

    @Inject
    public CountryPresenter(DataManager dataManager, DataService dataService) {
        this.dataManager = dataManager;
        this.dataService = dataService;
    }

    @Override
    public void attachView(CountryView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void loadCountries() {
        // loadCountries expects attachView to have run first, because getMvpView below supplies
        // the view that receives the list.
        checkViewAttached();
        timber.log.Timber.d("loadCountrys");
        getMvpView().showCountries(dataService.getCountries());
    }

    public Country getLocationCountry(){
        return dataService.getLocationCountry();
    }
}
