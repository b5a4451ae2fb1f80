/*
 * Each get() call pulls the data manager, the country repository and the preferences from their
 * providers in that order. It then builds a new presenter and returns it after member injection,
 * so nothing is cached between calls. The static create method takes the same four arguments in
 * the same order as the constructor.
 */
package fm.castbox.radio.music.ui.radio.home;

import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.data.DataService;
import fm.castbox.radio.music.data.local.PreferencesHelper;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates {@link HomeTabsPresenter} instances and injects their members.
 */
public final class HomeTabsPresenterFactory implements Factory<HomeTabsPresenter> {
  /**
   * Handed to MembersInjectors.injectMembers in get() together with each newly built presenter.
   */
  private final MembersInjector<HomeTabsPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  /**
   * The DataService provider fills the presenter's countryRepository parameter.
   */
  private final Provider<DataService> countryRepositoryProvider;

  private final Provider<PreferencesHelper> preferencesProvider;

  public HomeTabsPresenterFactory(MembersInjector<HomeTabsPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider, Provider<DataService> countryRepositoryProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null argument is stored
    // and fails on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert countryRepositoryProvider != null;
    this.countryRepositoryProvider = countryRepositoryProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public HomeTabsPresenter get() {
    // MembersInjectors.injectMembers runs membersInjector on the new presenter and returns that
    // same presenter.
    return MembersInjectors.injectMembers(
        membersInjector,
        new HomeTabsPresenter(
            dataManagerProvider.get(),
            countryRepositoryProvider.get(),
            preferencesProvider.get()));
  }

  public static Factory<HomeTabsPresenter> create(
      MembersInjector<HomeTabsPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider, Provider<DataService> countryRepositoryProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    return new HomeTabsPresenterFactory(
        membersInjector, dataManagerProvider, countryRepositoryProvider, preferencesProvider);
  }
}
