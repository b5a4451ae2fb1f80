/*
 * Creates a fresh CountryPresenter on every get(). It pulls one DataManager and one DataService
 * from their providers and passes them to the constructor. The members injector then fills any
 * injected fields on that presenter before it is returned. Nothing is cached here, so two get()
 * calls give two separate presenters.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.data.DataService;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CountryPresenter_Factory implements Factory<CountryPresenter> {
  private final MembersInjector<CountryPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<DataService> dataServiceProvider;

  public CountryPresenter_Factory(
      MembersInjector<CountryPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<DataService> dataServiceProvider) {
    // These null checks run only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert dataServiceProvider != null;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public CountryPresenter get() {
    return createPresenter();
  }

  public CountryPresenter createPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new CountryPresenter(dataManagerProvider.get(), dataServiceProvider.get())
      );
  }

  public static Factory<CountryPresenter> create(
      MembersInjector<CountryPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<DataService> dataServiceProvider) {
    return new CountryPresenter_Factory(membersInjector, dataManagerProvider, dataServiceProvider);
  }
}
