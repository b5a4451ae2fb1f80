/*
 * Presenter behind the player screen's PlayerView: it sends play statistics through DataManager
 * and passes history and favorite updates, favorite lookups and two preference flags on to
 * FirebaseService and the preferences helper. Only recordPlay is asynchronous; its subscription is
 * kept in a CompositeSubscription that detachView unsubscribes and replaces, so a later attach
 * starts with an empty set.
 */
package fm.castbox.radio.music.player.ui;

import javax.inject.Inject;

import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.data.firebase.FirebaseService;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.ui.base.BasePresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class RadioPlayerPresenter extends BasePresenter<PlayerView> {
    private final DataManager dataManager;
    private final FirebaseService favoriteManager;
    CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public RadioPlayerPresenter(DataManager dataManager,
                                FirebaseService favoriteManager) {
        this.dataManager = dataManager;
        this.favoriteManager = favoriteManager;
    }

    @Override
    public void attachView(PlayerView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        clearSubscriptions();
        super.detachView();
    }

    private void addSubscription(Subscription s) {
        subscriptions.add(s);
    }

    private void clearSubscriptions() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            // A fresh set is needed because an unsubscribed CompositeSubscription at once
            // unsubscribes anything added later, which would cancel every recordPlay after a
            // detach.
            subscriptions = new CompositeSubscription();
        }
    }


    public void recordPlay(String key) {
        Timber.d("setStatsPlay key %s", key);
        checkViewAttached();
        // The request runs on the io scheduler and its result is delivered on the main thread;
        // success only logs, and StatsErrorAction drops errors.
        addSubscription(
                dataManager.setStatsPlay(key)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(StatsSuccessAction.get(), StatsErrorAction.get()));
    }


    public void updateHistory(RadioChannel radioChannel, boolean remove) {
        favoriteManager.updateHistoryRadio(radioChannel, remove);
    }

    public void updateFavorite(RadioChannel radioChannel, boolean remove) {
        favoriteManager.updateFavoriteRadio(radioChannel, remove);
    }

    public boolean isFavorite(RadioChannel radioChannel) {
        // A null channel counts as not a favorite; otherwise the channel key is looked up in the
        // favorite map held by FirebaseService.
        return radioChannel != null && favoriteManager.getRadioChannelFavoriteMap().containsKey(radioChannel.getKey());
    }

    public void setActivityOpened(boolean open) {
        dataManager.getPreferencesHelper().setRadioPlayedActivityOpened(open);
    }

    /**
     * Writes are serialized on this presenter's monitor; the read in isScreenLockEnabled takes no
     * lock.
     */
    public synchronized void setScreenLockEnabled(boolean enable) {
        Timber.d("setScreenLockEnable %s", enable);
        dataManager.getPreferencesHelper().setScreenLockEnable(enable);
    }

    public boolean isScreenLockEnabled() {
        return dataManager.getPreferencesHelper().getScreenLockEnable();
    }
}
