/*
 * Dagger members injector that fills SearchActivity's injected fields from four providers stored
 * at construction. Each injection first sets the base-class event logger through
 * BaseActivity_MembersInjector. It then assigns the presenter, the search result adapter and the
 * grid adapter from one get() call on each provider.
 */
package fm.castbox.radio.music.ui.radio.search;

import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.ui.base.activity.BaseActivity_MembersInjector;
import fm.castbox.radio.music.ui.radio.home.feature.GridRadioAdapter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<SearchRadioPresenter> searchPresenterProvider;

  private final Provider<SearchRadioAdapter> searchAdapterProvider;

  private final Provider<GridRadioAdapter> gridAdapterProvider;

  public SearchActivity_MembersInjector(Provider<EventLogger> eventLoggerProvider, Provider<SearchRadioPresenter> searchPresenterProvider, Provider<SearchRadioAdapter> searchAdapterProvider, Provider<GridRadioAdapter> gridAdapterProvider) {  
    // The asserts check only when assertions are enabled. Otherwise a null provider surfaces at
    // its first get().
    assert eventLoggerProvider != null;
    this.eventLoggerProvider = eventLoggerProvider;
    assert searchPresenterProvider != null;
    this.searchPresenterProvider = searchPresenterProvider;
    assert searchAdapterProvider != null;
    this.searchAdapterProvider = searchAdapterProvider;
    assert gridAdapterProvider != null;
    this.gridAdapterProvider = gridAdapterProvider;
  }

  @Override
  public void injectMembers(SearchActivity instance) {  
    // A null target is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field names here must match the injected fields in SearchActivity. Each provider is
    // asked once per injection.
    BaseActivity_MembersInjector.injectEventLogger(instance, eventLoggerProvider);  instance.presenter = searchPresenterProvider.get();  instance.searchRadioAdapter = searchAdapterProvider.get();  instance.gridRadioAdapter = gridAdapterProvider.get();  
  }

  /**
   * Static factory taking the same provider order as the constructor.
   */
  public static MembersInjector<SearchActivity> create(Provider<EventLogger> eventLoggerProvider, Provider<SearchRadioPresenter> searchPresenterProvider, Provider<SearchRadioAdapter> searchAdapterProvider, Provider<GridRadioAdapter> gridAdapterProvider) {  
      return new SearchActivity_MembersInjector(eventLoggerProvider, searchPresenterProvider, searchAdapterProvider, gridAdapterProvider);
  }
}
