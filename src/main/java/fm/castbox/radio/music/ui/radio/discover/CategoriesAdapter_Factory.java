/*
 * Builds a CategoriesAdapter on each get(). It takes the current Activity from its provider,
 * constructs the adapter with it, and then runs the members injector over the new object before
 * returning it. Both collaborators are fixed at construction.
 */
package fm.castbox.radio.music.ui.radio.discover;

import android.app.Activity;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CategoriesAdapter_Factory implements Factory<CategoriesAdapter> {
  private final MembersInjector<CategoriesAdapter> adapterMembersInjector;

  private final Provider<Activity> activityProvider;

  public CategoriesAdapter_Factory(
      MembersInjector<CategoriesAdapter> adapterMembersInjector, Provider<Activity> activityProvider) {
    assert adapterMembersInjector != null;
    this.adapterMembersInjector = adapterMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public CategoriesAdapter get() {
    // Construction comes first and field injection second, so the adapter's constructor cannot
    // rely on any injected field.
    return MembersInjectors.injectMembers(
        adapterMembersInjector, new CategoriesAdapter(activityProvider.get()));
  }

  public static Factory<CategoriesAdapter> create(
      MembersInjector<CategoriesAdapter> adapterMembersInjector, Provider<Activity> activityProvider) {
    return new CategoriesAdapter_Factory(adapterMembersInjector, activityProvider);
  }
}
