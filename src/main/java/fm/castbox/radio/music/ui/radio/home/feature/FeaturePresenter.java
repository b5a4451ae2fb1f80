/*
 * Loads the home feature page for a FeatureView, maps the result to one of three view states, and
 * reads play history for the fragment. loadFeatures subscribes to the data manager's stream on the
 * io scheduler, delivers on the main thread, and adds the subscription to a composite so that
 * detachView can cancel it. Success goes through FeatureLoadAction to onFeaturesLoaded, and errors
 * go to FeatureErrorAction, which only logs.
 */
package fm.castbox.radio.music.ui.radio.home.feature;

import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.data.firebase.FirebaseService;
import fm.castbox.radio.music.data.model.DiscoverPage;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.ui.base.BasePresenter;

import timber.log.Timber;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FeaturePresenter extends BasePresenter<FeatureView> {
    private final DataManager dataManager;

    private final FirebaseService firebaseService;

    /**
     * Replaced with a fresh composite after each unsubscribe, because an unsubscribed
     * CompositeSubscription at once unsubscribes anything added to it later.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject public FeaturePresenter(DataManager dataManager, FirebaseService firebaseService) {
        this.dataManager = dataManager;
        this.firebaseService = firebaseService;
    }

    @Override public void attachView(FeatureView runtimeView) {
        super.attachView(runtimeView);
    }

    @Override public void detachView() {
        unsubscribeAll();
        super.detachView();
    }

    public void loadFeatures() {
        Timber.d("getHomeFeatureList");
        // retry(3) resubscribes up to three times after an error, so one load can make four
        // requests before the error callback runs.
        addSubscription(dataManager.getHomeFeatureList()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .retry(3L)
                                .subscribe(FeatureLoadAction.create(this),
                                        FeatureErrorAction.instance()));
    }

    void onFeaturesLoaded(DiscoverPage discoverPage) {
        // A null page is a failed load (DataManager turns errors into null): the error state.
        if (discoverPage == null) {
            getView().hideLoading();
        } else if (discoverPage.getFeatureRadiosList() == null) {
            getView().showLoading();
        } else {
            getView().showRadioChannels(discoverPage);
        }
    }



    private void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    private void unsubscribeAll() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = new CompositeSubscription();
        }
    }

    public List<RadioChannel> getHistoryRadios() {
        // Returns synchronously on the caller's thread; the fragment calls it from onResume.
        return firebaseService.getHisRadioChannelList();
    }
}
