/*
 * Dagger members injector that fills a LocationFragment's presenter, adapter and eventBus fields
 * from three providers. injectMembers delegates to injectFragment, which asks each provider for a
 * value on every call. Whether fragments share instances therefore depends on how the providers
 * are scoped.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import dagger.MembersInjector;

import fm.castbox.radio.music.util.EventBusManager;

import javax.inject.Provider;

public final class LocationFragment_MembersInjector implements MembersInjector<LocationFragment> {
  private final Provider<LocationPresenter> presenterProvider;
  private final Provider<LocationRadioAdapter> adapterProvider;
  private final Provider<EventBusManager> busProvider;
  public LocationFragment_MembersInjector(
      Provider<LocationPresenter> presenterProvider,
      Provider<LocationRadioAdapter> adapterProvider,
      Provider<EventBusManager> busProvider) {  
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails later, at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;  
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<LocationFragment> create(
      Provider<LocationPresenter> presenterProvider,
      Provider<LocationRadioAdapter> adapterProvider,
      Provider<EventBusManager> busProvider) {
    return new LocationFragment_MembersInjector(presenterProvider, adapterProvider, busProvider);
  }

  @Override
  public void injectMembers(LocationFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(LocationFragment instance) {  
    // A null fragment is rejected up front rather than failing partway through the field
    // assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.eventBus = busProvider.get();
  }

}
