/*
 * Fills the injectable fields of a MoreHistoryRadioActivity from four providers stored at
 * construction. injectMembers simply calls inject, which rejects a null activity and hands the
 * event logger provider to the base activity's injector. It then takes one value from each of the
 * other three providers and assigns it to the activity's searchAdapter, historyRepository and
 * eventBus fields. The providers are asked again on every injection, so whether an activity gets a
 * shared or a fresh object depends on how each provider is bound.
 */
package fm.castbox.radio.music.ui.radio.home.feature;

import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.data.firebase.FirebaseService;
import fm.castbox.radio.music.ui.base.activity.BaseActivity_MembersInjector;
import fm.castbox.radio.music.ui.radio.search.SearchRadioAdapter;
import fm.castbox.radio.music.util.EventBusManager;

import javax.inject.Provider;

public final class MoreHistoryRadioActivityMembersInjector implements dagger.MembersInjector<MoreHistoryRadioActivity> {
    private final Provider<EventLogger> eventLoggerProvider;
    private final Provider<SearchRadioAdapter> searchAdapterProvider;
    /**
     * This FirebaseService provider is the source of the activity's field named historyRepository.
     */
    private final Provider<FirebaseService> historyRepositoryProvider;
    private final Provider<EventBusManager> eventBusProvider;

    @Override
    public void injectMembers(MoreHistoryRadioActivity instance) {
        inject(instance);
    }

    public MoreHistoryRadioActivityMembersInjector(Provider<EventLogger> eventLoggerProvider, Provider<SearchRadioAdapter> searchAdapterProvider, Provider<FirebaseService> historyRepositoryProvider, Provider<EventBusManager> eventBusProvider) {
        // Each assert checks its provider only when assertions are enabled; otherwise a null
        // provider is stored and fails on first use in inject.
        assert eventLoggerProvider != null;
        this.eventLoggerProvider = eventLoggerProvider;
        assert searchAdapterProvider != null;
        this.searchAdapterProvider = searchAdapterProvider;
        assert historyRepositoryProvider != null;
        this.historyRepositoryProvider = historyRepositoryProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    public static dagger.MembersInjector<MoreHistoryRadioActivity> create(Provider<EventLogger> eventLoggerProvider, Provider<SearchRadioAdapter> searchAdapterProvider, Provider<FirebaseService> historyRepositoryProvider, Provider<EventBusManager> eventBusProvider) {
        return new MoreHistoryRadioActivityMembersInjector(eventLoggerProvider, searchAdapterProvider, historyRepositoryProvider, eventBusProvider);
    }

    public void inject(MoreHistoryRadioActivity moreHistoryRadioActivity) {
        // A null activity fails here with a clear message instead of on the first field write.
        if (moreHistoryRadioActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base class's injected field is set before the fields declared on this activity.
        BaseActivity_MembersInjector.injectEventLogger(moreHistoryRadioActivity, this.eventLoggerProvider);
        moreHistoryRadioActivity.searchAdapter = this.searchAdapterProvider.get();
        moreHistoryRadioActivity.historyRepository = this.historyRepositoryProvider.get();
        moreHistoryRadioActivity.eventBus = this.eventBusProvider.get();
    }
}
