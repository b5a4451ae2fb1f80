/*
 * Copies a presenter and an event bus, each fetched from its provider at injection time, into a
 * HomeTabsFragment's fields. injectMembers does its work by delegating to injectFragment.
 */
package fm.castbox.radio.music.ui.radio.home;

import dagger.MembersInjector;

public final class HomeTabsMembersInjector implements MembersInjector<HomeTabsFragment> {
  private final javax.inject.Provider<HomeTabsPresenter> presenterProvider;

  private final javax.inject.Provider<fm.castbox.radio.music.util.EventBusManager> eventBusProvider;

  @Override
  public void injectMembers(HomeTabsFragment instance) {
    injectFragment(instance);
  }

  public HomeTabsMembersInjector(javax.inject.Provider<HomeTabsPresenter> presenterProvider, javax.inject.Provider<fm.castbox.radio.music.util.EventBusManager> eventBusProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later, when get() is called on it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<HomeTabsFragment> create(javax.inject.Provider<HomeTabsPresenter> presenterProvider, javax.inject.Provider<fm.castbox.radio.music.util.EventBusManager> eventBusProvider) {
    return new HomeTabsMembersInjector(presenterProvider, eventBusProvider);
  }

  public void injectFragment(HomeTabsFragment fragment) {
    // A null fragment is rejected before either provider is called.
    if (fragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again, so whether fragments share one presenter depends on
    // how the providers are bound.
    fragment.presenter = presenterProvider.get();
    fragment.eventBus = eventBusProvider.get();
  }
  
}
