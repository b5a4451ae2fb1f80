package fm.castbox.radio.music.ui.radio.home.feature;

import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.data.firebase.FirebaseService;
import fm.castbox.radio.music.ui.base.activity.BaseActivity_MembersInjector;
import fm.castbox.radio.music.ui.radio.search.SearchRadioAdapter;
import fm.castbox.radio.music.util.EventBusManager;

import javax.inject.Provider;

/**
 * Fills the activity's injected fields. Each provider's get() runs once per inject call, so the
 * provider's scoping decides whether instances are shared.
 */
public final class MoreHistoryRadioActivityMembersInjector implements dagger.MembersInjector {
    private final Provider<EventLogger> eventLoggerProvider;
    private final Provider<SearchRadioAdapter> searchAdapterProvider;
    private final Provider<FirebaseService> historyRepositoryProvider;
    private final Provider<EventBusManager> eventBusProvider;

    @Override
    public void injectMembers(Object obj) {
        inject((MoreHistoryRadioActivity) obj);
    }

    /**
     * Null providers are rejected only when assertions are enabled. Otherwise a null provider
     * fails later, inside inject.
     */
    public MoreHistoryRadioActivityMembersInjector(Provider<EventLogger> provider, Provider<SearchRadioAdapter> provider2, Provider<FirebaseService> provider3, Provider<EventBusManager> provider4) {
        assert provider != null;
        this.eventLoggerProvider = provider;
        assert provider2 != null;
        this.searchAdapterProvider = provider2;
        assert provider3 != null;
        this.historyRepositoryProvider = provider3;
        assert provider4 != null;
        this.eventBusProvider = provider4;
    }

    public static dagger.MembersInjector<MoreHistoryRadioActivity> create(Provider<EventLogger> provider, Provider<SearchRadioAdapter> provider2, Provider<FirebaseService> provider3, Provider<EventBusManager> provider4) {
        return new MoreHistoryRadioActivityMembersInjector(provider, provider2, provider3, provider4);
    }

    /**
     * A null target throws at once. Base-class fields are filled first, then this class's three
     * fields in declaration order.
     */
    public void inject(MoreHistoryRadioActivity moreHistoryRadioActivity) {
        if (moreHistoryRadioActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider itself is passed here, not an instance taken from it.
        BaseActivity_MembersInjector.injectEventLogger(moreHistoryRadioActivity, this.eventLoggerProvider);
        moreHistoryRadioActivity.searchAdapter = this.searchAdapterProvider.get();
        moreHistoryRadioActivity.historyRepository = this.historyRepositoryProvider.get();
        moreHistoryRadioActivity.eventBus = this.eventBusProvider.get();
    }
}
