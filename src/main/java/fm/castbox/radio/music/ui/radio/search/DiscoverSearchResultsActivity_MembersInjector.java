/*
 * Dagger members injector that fills the injected fields of a DiscoverSearchResultsActivity from
 * four providers stored at construction. Each injection first sets the base-class event logger
 * through BaseActivity_MembersInjector. It then assigns presenter, adapter and bus from one get()
 * call on each provider.
 */
package fm.castbox.radio.music.ui.radio.search;

import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.ui.base.activity.BaseActivity_MembersInjector;
import fm.castbox.radio.music.util.EventBusManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DiscoverSearchResultsActivity_MembersInjector implements MembersInjector<DiscoverSearchResultsActivity> {
  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<SearchRadioPresenter> searchPresenterProvider;

  private final Provider<SearchRadioAdapter> searchAdapterProvider;

  private final Provider<EventBusManager> eventBusProvider;

  public DiscoverSearchResultsActivity_MembersInjector(Provider<EventLogger> eventLoggerProvider, Provider<SearchRadioPresenter> searchPresenterProvider, Provider<SearchRadioAdapter> searchAdapterProvider, Provider<EventBusManager> eventBusProvider) {  
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // the failure appears at its first get().
    assert eventLoggerProvider != null;
    this.eventLoggerProvider = eventLoggerProvider;
    assert searchPresenterProvider != null;
    this.searchPresenterProvider = searchPresenterProvider;
    assert searchAdapterProvider != null;
    this.searchAdapterProvider = searchAdapterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(DiscoverSearchResultsActivity instance) {  
    // A null target is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection. Whether two activities receive the same
    // presenter, adapter or bus depends on what the provider returns.
    BaseActivity_MembersInjector.injectEventLogger(instance, eventLoggerProvider);  instance.presenter = searchPresenterProvider.get();  instance.adapter = searchAdapterProvider.get();  instance.bus = eventBusProvider.get();  
  }

  /**
   * Static factory with the same argument order as the constructor; it returns the injector
   * through the MembersInjector interface.
   */
  public static MembersInjector<DiscoverSearchResultsActivity> create(Provider<EventLogger> eventLoggerProvider, Provider<SearchRadioPresenter> searchPresenterProvider, Provider<SearchRadioAdapter> searchAdapterProvider, Provider<EventBusManager> eventBusProvider) {  
      return new DiscoverSearchResultsActivity_MembersInjector(eventLoggerProvider, searchPresenterProvider, searchAdapterProvider, eventBusProvider);
  }
}
