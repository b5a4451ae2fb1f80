/*
 * Dagger factory for LocationPresenter. Each get() builds a new presenter by constructor
 * injection, using a DataManager and a DataService from the providers. It then runs the members
 * injector on that presenter before returning it.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.data.DataService;

import javax.inject.Provider;

public final class LocationPresenter_Factory implements Factory<LocationPresenter> {
  private final MembersInjector<LocationPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<DataService> countryRepositoryProvider;
  public LocationPresenter_Factory(
      MembersInjector<LocationPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<DataService> countryRepositoryProvider) {  
    // With assertions disabled, a null provider is stored without complaint and only fails when
    // get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;  
    assert countryRepositoryProvider != null;
    this.countryRepositoryProvider = countryRepositoryProvider;
  }

  @Override
  public LocationPresenter get() {  
    // Constructor arguments are fetched first, then field injection runs on the built instance,
    // and that same injected presenter is returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new LocationPresenter(dataManagerProvider.get(), countryRepositoryProvider.get())
        );
  }

  public static Factory<LocationPresenter> create(
      MembersInjector<LocationPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<DataService> countryRepositoryProvider) {
    return new LocationPresenter_Factory(membersInjector, dataManagerProvider, countryRepositoryProvider);
  }
}
