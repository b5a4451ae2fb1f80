/*
 * Dagger members injector for LocationRadioAdapter. It stores two providers and assigns the
 * adapter's dataService and eventBus fields from them on each injection.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import dagger.MembersInjector;

import fm.castbox.radio.music.data.DataService;
import fm.castbox.radio.music.util.EventBusManager;

import javax.inject.Provider;

/**
 * The adapter's dataService field is filled from a DataService provider.
 */
public final class LocationRadioAdapter_MembersInjector implements MembersInjector<LocationRadioAdapter> {
  private final Provider<DataService> dataServiceProvider;
  private final Provider<EventBusManager> busProvider;
  public LocationRadioAdapter_MembersInjector(
      Provider<DataService> dataServiceProvider, Provider<EventBusManager> busProvider) {  
    // These asserts only check for null when assertions are enabled in the runtime.
    assert dataServiceProvider != null;
    this.dataServiceProvider = dataServiceProvider;  
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<LocationRadioAdapter> create(
      Provider<DataService> dataServiceProvider, Provider<EventBusManager> busProvider) {
    return new LocationRadioAdapter_MembersInjector(dataServiceProvider, busProvider);
  }

  @Override
  public void injectMembers(LocationRadioAdapter instance) {
    injectAdapter(instance);
  }

  public void injectAdapter(LocationRadioAdapter instance) {  
    // A null instance throws before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataService = dataServiceProvider.get();
    // eventBus is filled the same way, from the EventBusManager provider.
    instance.eventBus = busProvider.get();
  }

}
