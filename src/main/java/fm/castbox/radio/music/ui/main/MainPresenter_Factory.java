/*
 * Dagger factory that builds a new MainPresenter on each get() call. It holds one provider per
 * constructor argument and asks each one for a value in constructor order. It passes those values
 * to the constructor, then lets the members injector fill any injectable members of the new
 * presenter. Callers obtain the factory, typed as Dagger's Factory interface, through the static
 * create method.
 */
package fm.castbox.radio.music.ui.main;

import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.data.DataService;
import fm.castbox.radio.music.data.firebase.FirebaseService;
import fm.castbox.radio.music.data.firebase.RemoteConfigManager;
import fm.castbox.radio.music.data.local.PreferencesHelper;

import javax.inject.Provider;

public final class MainPresenter_Factory implements dagger.internal.Factory<MainPresenter> {
  private final dagger.MembersInjector<MainPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<DataService> countryStoreProvider;

  private final Provider<FirebaseService> channelStoreProvider;

  private final Provider<RemoteConfigManager> appConfigProvider;

  private final Provider<PreferencesHelper> preferencesProvider;

  public MainPresenter_Factory(
      dagger.MembersInjector<MainPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<DataService> countryStoreProvider,
      Provider<FirebaseService> channelStoreProvider,
      Provider<RemoteConfigManager> appConfigProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored without any check.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert countryStoreProvider != null;
    this.countryStoreProvider = countryStoreProvider;
    assert channelStoreProvider != null;
    this.channelStoreProvider = channelStoreProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MainPresenter get() {
    return createInstance();
  }

  /**
   * Nothing is cached: two get() calls return two separate presenters, each with its own
   * subscription set.
   */
  public MainPresenter createInstance() {
    return dagger.internal.MembersInjectors.injectMembers(membersInjector,
        new MainPresenter(dataManagerProvider.get(), countryStoreProvider.get(),
            channelStoreProvider.get(), appConfigProvider.get(), preferencesProvider.get()));
  }

  /**
   * Returns the factory typed as the Dagger Factory interface rather than as this class.
   */
  public static dagger.internal.Factory<MainPresenter> create(
      dagger.MembersInjector<MainPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<DataService> countryStoreProvider,
      Provider<FirebaseService> channelStoreProvider,
      Provider<RemoteConfigManager> appConfigProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    return new MainPresenter_Factory(membersInjector, dataManagerProvider, countryStoreProvider,
        channelStoreProvider, appConfigProvider, preferencesProvider);
  }
}
