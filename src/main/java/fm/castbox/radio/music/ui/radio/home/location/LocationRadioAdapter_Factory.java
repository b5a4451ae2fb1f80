/*
 * Dagger factory that makes a new LocationRadioAdapter with its no-argument constructor on every
 * get(). It passes the adapter through the members injector, so its fields are filled before
 * callers see it.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LocationRadioAdapter_Factory implements Factory<LocationRadioAdapter> {
  private final MembersInjector<LocationRadioAdapter> membersInjector;
  public LocationRadioAdapter_Factory(MembersInjector<LocationRadioAdapter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public LocationRadioAdapter get() {  
    return MembersInjectors.injectMembers(
        membersInjector, new LocationRadioAdapter()
        );
  }

  public static Factory<LocationRadioAdapter> create(
      MembersInjector<LocationRadioAdapter> membersInjector) {
    return new LocationRadioAdapter_Factory(membersInjector);
  }
}
