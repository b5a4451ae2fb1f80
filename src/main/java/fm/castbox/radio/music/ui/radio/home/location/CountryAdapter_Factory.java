/*
 * Builds a new CountryAdapter on each get(). The constructor receives the Activity from
 * activityProvider, then the members injector fills the adapter's injected fields, and that same
 * instance is returned.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import android.app.Activity;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CountryAdapter_Factory implements Factory<CountryAdapter> {
  private final MembersInjector<CountryAdapter> membersInjector;
  private final Provider<Activity> activityProvider;

  public CountryAdapter_Factory(
      MembersInjector<CountryAdapter> membersInjector,
      Provider<Activity> activityProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public CountryAdapter get() {
    return createAdapter();
  }

  public CountryAdapter createAdapter() {
    // Order matters here: field injection runs on the already constructed adapter, so injected
    // fields are not yet set while the CountryAdapter constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CountryAdapter(activityProvider.get())
      );
  }

  public static Factory<CountryAdapter> create(
      MembersInjector<CountryAdapter> membersInjector,
      Provider<Activity> activityProvider) {
    return new CountryAdapter_Factory(membersInjector, activityProvider);
  }
}
