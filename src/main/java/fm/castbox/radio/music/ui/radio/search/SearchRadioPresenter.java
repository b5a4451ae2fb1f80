/*
 * Drives the radio search screen. Each public load method checks that the view is attached, logs
 * its arguments, and starts a DataManager request that runs on the io scheduler and delivers on
 * the Android main thread. Each result maps to one of the view's states: error, empty, channel
 * list, or top keywords. Every request's Subscription goes into one CompositeSubscription, and
 * detachView cancels them all before the base class detaches the view.
 */
package fm.castbox.radio.music.ui.radio.search;

import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.data.model.RadioChannelPage;
import fm.castbox.radio.music.data.model.SearchSuggestion;
import fm.castbox.radio.music.ui.base.BasePresenter;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SearchRadioPresenter extends BasePresenter<SearchMvpView> {

    private final DataManager dataManager;
    /**
     * Holds the subscription of every started request until detachView. The field is
     * package-visible and is replaced after each unsubscribe.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public SearchRadioPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(SearchMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        unsubscribe();
        super.detachView();
    }

    private void addSubscription(Subscription sub) {
        subscriptions.add(sub);
    }

    // A composite cannot be reused once released, so a fresh one replaces it
    private void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = new CompositeSubscription();
        }
    }


    /**
     * Arguments are forwarded unchanged to searchByGenre. Page and pageSize are strings, so no
     * range check happens here.
     */
    public void loadRadioChannelsByGenre(String genreId, String page, String pageSize) {

        checkViewAttached();
        timber.log.Timber.d( "searchTopicGenresRadioChannels genre_id=%s page=%s pageSize=%s", genreId, page, pageSize);
        // subscribeOn puts the request on the io scheduler wherever it sits in the chain.
        // observeOn moves each onNext and onError to the main thread, so the view methods run on
        // the UI thread.
        addSubscription(dataManager.searchByGenre(genreId, page, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is logged with its cause and then shown as the error
                        // state.
                        timber.log.Timber.e(e, "There was an error loading the radioChannels.");
                        getMvpView().showError();
                    }

                    @Override
                    public void onNext(Object o) {
                        onChannelPageLoaded((RadioChannelPage) o);
                    }
                    public void onChannelPageLoaded(RadioChannelPage channelPage) {
                        // A null page (DataManager's sign of a failed load) shows the error
                        // state, one with no channels the empty state. Anything else is rendered.
                        if (channelPage == null) {
                            getMvpView().showError();
                        } else if (channelPage.getRadioChannels().size() < 1) {
                            getMvpView().showEmpty();
                        } else {
                            getMvpView().showRadioChannels(channelPage);
                        }
                    }
                }));

    }

     /**
      * Arguments are passed through unchanged, in the order keyword, page, page size.
      */
     public void searchRadioChannelsByKeyword(String keyword, String page, String pageSize) {

        // Same flow as the genre load, but it calls searchRadioByKeywords; only the request and
        // the first logged argument name differ.
        checkViewAttached();
        timber.log.Timber.d( "searchTopicGenresRadioChannels keyword=%s page=%s pageSize=%s", keyword, page, pageSize);
        addSubscription(dataManager.searchRadioByKeywords(keyword, page, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.e(e, "There was an error loading the radioChannels.");
                        getMvpView().showError();
                    }

                    @Override
                    public void onNext(Object o) {
                        onChannelPageLoaded((RadioChannelPage) o);
                    }
                    public void onChannelPageLoaded(RadioChannelPage channelPage) {
                        // As in the genre load: a null page is a failed load, no channels is empty.
                        if (channelPage == null) {
                            getMvpView().showError();
                        } else if (channelPage.getRadioChannels().size() < 1) {
                            getMvpView().showEmpty();
                        } else {
                            getMvpView().showRadioChannels(channelPage);
                        }
                    }
                }));

    }

    /**
     * Loads the top keywords with their radios. Unlike the two searches there is no empty check,
     * so any non-null SearchSuggestion is shown whatever it holds.
     */
    public void loadTopKeywordsRadios(){

        checkViewAttached();
        timber.log.Timber.d( "getTopKeywordsTopRadios");
        // Same threading as the searches: the work runs on io and the results arrive on the main
        // thread.
        addSubscription(dataManager.getTopKeywordsTopRadios()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.e(e, "There was an error loading the radioChannels.");
                        getMvpView().showError();
                    }

                    @Override
                    public void onNext(Object o) {
                        // Each emission is cast to SearchSuggestion before the null check below.
                        onSuggestionLoaded((SearchSuggestion) o);
                    }
                    public void onSuggestionLoaded(SearchSuggestion suggestion) {
                        // A null suggestion is a failed load and shows the error state. Otherwise
                        // the keywords are shown as delivered.
                        if (suggestion == null) {
                            getMvpView().showError();
                        } else {
                            getMvpView().showTopKeywordsAndRadios(suggestion);
                        }
                    }
                }));

    }
}
