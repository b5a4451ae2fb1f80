/*
 * Builds SearchRadioPresenter instances for Dagger. Each get() takes a DataManager from its
 * provider, constructs a new presenter with it, and runs the members injector on that presenter
 * before returning it. So each call yields a separate presenter.
 */
package fm.castbox.radio.music.ui.radio.search;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import fm.castbox.radio.music.data.DataManager;

import javax.inject.Provider;

public final class SearchRadioPresenter_Factory implements Factory<SearchRadioPresenter> {
  private final MembersInjector<SearchRadioPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public SearchRadioPresenter_Factory(
      MembersInjector<SearchRadioPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    // These checks run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SearchRadioPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new SearchRadioPresenter(dataManagerProvider.get()));
  }

  /**
   * A static entry point that does the same as the constructor but returns the Factory interface
   * type.
   */
  public static Factory<SearchRadioPresenter> create(
      MembersInjector<SearchRadioPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new SearchRadioPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
