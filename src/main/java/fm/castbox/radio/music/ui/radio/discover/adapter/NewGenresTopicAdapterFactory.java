/*
 * Creates NewGenresTopicAdapter objects for dependency injection: get builds a new adapter with
 * its empty constructor, then runs the held members injector, which for
 * NewGenresTopicAdapterMembersInjector sets the banner and grid child adapters, and returns it.
 */
package fm.castbox.radio.music.ui.radio.discover.adapter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NewGenresTopicAdapterFactory implements Factory<NewGenresTopicAdapter> {
  private final MembersInjector<NewGenresTopicAdapter> newGenresTopicAdapterMembersInjector;

  public NewGenresTopicAdapterFactory(MembersInjector<NewGenresTopicAdapter> newGenresTopicAdapterMembersInjector) {  
    // The assert only checks when assertions are enabled.
    assert newGenresTopicAdapterMembersInjector != null;
    this.newGenresTopicAdapterMembersInjector = newGenresTopicAdapterMembersInjector;
  }

  @Override
  public NewGenresTopicAdapter get() {  
    return MembersInjectors.injectMembers(newGenresTopicAdapterMembersInjector, new NewGenresTopicAdapter());
  }

  public static Factory<NewGenresTopicAdapter> create(MembersInjector<NewGenresTopicAdapter> newGenresTopicAdapterMembersInjector) {  
    return new NewGenresTopicAdapterFactory(newGenresTopicAdapterMembersInjector);
  }
}
