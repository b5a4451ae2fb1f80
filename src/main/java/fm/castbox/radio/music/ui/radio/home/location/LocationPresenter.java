/*
 * Presenter for the location tab. It reads and writes the saved country code and city id through
 * the preferences helper, and loadLocation fetches channels for a location on an IO thread and
 * delivers them on the main thread. Each response updates the stored prefs and the country/city
 * service before the attached LocationView is told to show channels or to hide loading. Load
 * subscriptions are collected so that detachView can cancel them, and a view must be attached
 * before loadLocation is called.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import android.text.TextUtils;

import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.data.DataService;
import fm.castbox.radio.music.data.model.City;
import fm.castbox.radio.music.data.model.RadioChannelResponse;
import fm.castbox.radio.music.ui.base.BasePresenter;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class LocationPresenter extends BasePresenter<LocationView> {

    private final DataManager dataManager;
    private final DataService countryRepository;

    /**
     * Holds every in-flight load. It is replaced with a fresh instance on detach because an
     * unsubscribed CompositeSubscription immediately unsubscribes anything added to it afterwards.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public LocationPresenter(DataManager dataManager,  DataService countryRepository) {
        this.dataManager = dataManager;
        this.countryRepository = countryRepository;
    }

    @Override
    public void attachView(LocationView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        // Cancels pending loads before the view reference is dropped, so no onNext or onError
        // calls getView() after detach.
        resetSubscriptions();
        super.detachView();
    }

    //PREFS


    public void setCountryCode(String countryCode) {
        dataManager.getPreferencesHelper().setPrefCountryCode(countryCode);
    }

    public String getCountryCode() {
        return dataManager.getPreferencesHelper().getPrefCountryCode();
    }

    public void setCityId(String cityId) {
        dataManager.getPreferencesHelper().setPrefCityId(cityId);
    }

    public String getCityId() {
        return dataManager.getPreferencesHelper().getPrefCityId();
    }

    /*
    * @return City selected by user or null if no city is selected
    * */
    public City getSelectedCity() {
        // Null-safe in two steps: no selected country gives null; otherwise it returns whatever
        // the country reports as its selected city.
        return countryRepository.getSelectedCountry() == null ? null :
                countryRepository.getSelectedCountry().getSelectedCity();
    }

    public void loadLocation(final String countryCode, final String cityId, final String page, final String pageSize) {
        // Precondition: attachView must have run, because the callbacks below call getView()
        // without checking it.
        checkViewAttached();
        Timber.d("loadLocation countryCode=%s cityId=%s", countryCode, cityId);
        // retry(3) resubscribes up to three times after an error, so a request gets at most four
        // attempts and onError runs only after the last one fails. The request runs on an IO
        // thread and results arrive on the main thread.
        Subscription subscription = dataManager.getLocation(countryCode, cityId, page, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .retry(3L)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<RadioChannelResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable, "There was an error loading the radioChannels.");
                        getView().hideLoading();
                    }

                    @Override
                    public void onNext(RadioChannelResponse radioChannels) {
                        Timber.d("location selected country code %s",
                                radioChannels == null ? "null" : radioChannels.getCountryCode());
                        Timber.d("location location country code %s",
                                radioChannels == null ? "null" : radioChannels.getLocationCountryCode());
                        if(radioChannels != null) {
                            // Blank codes are ignored, so a response without a country code keeps
                            // the previously saved one.
                            if(!TextUtils.isEmpty(radioChannels.getCountryCode())) {
                                setCountryCode(radioChannels.getCountryCode());
                                countryRepository.updateCountry(radioChannels.getCountryCode());
                            }
                            if(!TextUtils.isEmpty(radioChannels.getLocationCountryCode())) {
                                countryRepository.updateLocationCountry(radioChannels.getLocationCountryCode());
                            }
                            // The city id is saved to prefs only when the service accepts the
                            // update, which keeps prefs and the service in step.
                            if(countryRepository.updateCity(radioChannels.getCityId())) {
                                setCityId(radioChannels.getCityId());
                            }
                            // showLocation only ever receives a response with at least one
                            // channel.
                            if(radioChannels.getRadioChannels() == null || radioChannels.getRadioChannels().isEmpty()) {
                                getView().showLoading();
                            } else {
                                getView().showLocation(radioChannels);
                            }
                        } else {
                            // A failed load (DataManager turns errors into null): the error state.
                            getView().hideLoading();
                        }
                    }
                });

        addSubscription(subscription);
    }

    private void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    private void resetSubscriptions() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = new CompositeSubscription();
        }
    }

}
