package fm.castbox.radio.music.ui.radio.search;

import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.data.model.RadioChannelPage;
import fm.castbox.radio.music.data.model.SearchSuggestion;
import fm.castbox.radio.music.ui.base.BasePresenter;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.k;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for the radio search screen. Every load needs an attached view and is tracked, so
 * detachView can cancel it.
 */
public class SearchRadioPresenter extends BasePresenter<SearchMvpView> {

    private final DataManager dataManager;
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
        // Pending loads are cancelled before the view is released, so no callback reaches
        // getMvpView() after detach.
        unsubscribe();
        super.detachView();
    }

    private void addSubscription(Subscription sub) {
        subscriptions.a(sub);
    }

    // A composite cannot be reused once released, so a fresh one replaces it
    private void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.a();
            subscriptions = new CompositeSubscription();
        }
    }


    /**
     * Arguments are strings passed through unchanged, in the order genre, page, page size.
     */
    public void loadRadioChannelsByGenre(String filter, String page, String channel_count) {

        checkViewAttached();
        d.a.a_2.a( "searchTopicGenresRadioChannels genre_id=%s page=%s pageSize=%s", filter, page, channel_count);
        addSubscription(dataManager.searchByGenre(filter, page, channel_count)
                .a(AndroidSchedulers.mainThread())
                .b(Schedulers.io())
                .b(new k() {
                    @Override
                    public void onCompleted() {

                    }

                    // Any failure is logged and turns into the error state. No retry happens.
                    @Override
                    public void onError(Throwable e) {
                        d.a.a_2.b(e, "There was an error loading the radioChannels.");
                        getMvpView().showError();
                    }

                    @Override
                    public void onNext(Object o) {
                        onChannelPageLoaded((RadioChannelPage) o);
                    }
                    public void onChannelPageLoaded(RadioChannelPage channelPage) {
                        // A null page, or one with no channels, shows the empty state. Anything
                        // else is rendered.
                        if (channelPage == null || channelPage.getRadioChannels().size() < 1) {
                            getMvpView().showEmpty();
                        } else {
                            getMvpView().showRadioChannels(channelPage);
                        }
                    }
                }));

    }

     /**
      * Unlike the genre load, the page size comes first here, then keyword, then page.
      */
     public void searchRadioChannelsByKeyword(String channel_count, String keyword, String page) {

        checkViewAttached();
        d.a.a_2.a( "searchTopicGenresRadioChannels keyword=%s page=%s pageSize=%s", keyword, page, channel_count);
        addSubscription(dataManager.searchRadioByKeywords(channel_count, keyword, page)
                .a(AndroidSchedulers.mainThread())
                .b(Schedulers.io())
                .b(new k() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        d.a.a_2.b(e, "There was an error loading the radioChannels.");
                        getMvpView().showError();
                    }

                    @Override
                    public void onNext(Object o) {
                        onChannelPageLoaded((RadioChannelPage) o);
                    }
                    public void onChannelPageLoaded(RadioChannelPage channelPage) {
                        // Only a null page or a null channel list counts as empty here. A non-null
                        // empty list goes to showRadioChannels.
                        if (channelPage == null || channelPage.getRadioChannels() == null ) {
                            getMvpView().showEmpty();
                        } else {
                            getMvpView().showRadioChannels(channelPage);
                        }
                    }
                }));

    }

    /**
     * Loads the top search keywords and takes no paging arguments.
     */
    public void loadTopKeywordsRadios(){

        checkViewAttached();
        d.a.a_2.a( "getTopKeywordsTopRadios");
        addSubscription(dataManager.getTopKeywordsTopRadios()
                .a(AndroidSchedulers.mainThread())
                .b(Schedulers.io())
                .b(new k() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        d.a.a_2.b(e, "There was an error loading the radioChannels.");
                        getMvpView().showError();
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuggestionLoaded((SearchSuggestion) o);
                    }
                    public void onSuggestionLoaded(SearchSuggestion suggestionChannel) {
                        // A null suggestion shows the empty state. Otherwise the keywords are
                        // shown as delivered.
                        if (suggestionChannel == null) {
                            getMvpView().showEmpty();
                        } else {
                            getMvpView().showTopKeywords(suggestionChannel);
                        }
                    }
                }));

    }
}
