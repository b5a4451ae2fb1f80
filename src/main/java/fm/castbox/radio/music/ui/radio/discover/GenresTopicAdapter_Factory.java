/*
 * Produces a new GenresTopicAdapter on each get(). The Activity from the provider goes into the
 * constructor, and the members injector then fills the new adapter's fields before it is returned.
 * Both collaborators are fixed when the factory is created.
 */
package fm.castbox.radio.music.ui.radio.discover;

import android.app.Activity;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GenresTopicAdapter_Factory implements Factory<GenresTopicAdapter> {
  private final MembersInjector<GenresTopicAdapter> adapterMembersInjector;

  private final Provider<Activity> activityProvider;

  public GenresTopicAdapter_Factory(
      MembersInjector<GenresTopicAdapter> adapterMembersInjector, Provider<Activity> activityProvider) {
    // These asserts act only when assertions are enabled; otherwise a null provider fails at the
    // first get().
    assert adapterMembersInjector != null;
    this.adapterMembersInjector = adapterMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public GenresTopicAdapter get() {
    return MembersInjectors.injectMembers(
        adapterMembersInjector, new GenresTopicAdapter(activityProvider.get()));
  }

  public static Factory<GenresTopicAdapter> create(
      MembersInjector<GenresTopicAdapter> adapterMembersInjector, Provider<Activity> activityProvider) {
    return new GenresTopicAdapter_Factory(adapterMembersInjector, activityProvider);
  }
}
