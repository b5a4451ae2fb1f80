/*
 * Builds SearchRadioAdapter instances for Dagger. Each get() call asks the activity and event-bus
 * providers for their current values and passes them to the adapter's constructor. It then hands
 * the new adapter to the members injector, so any injected fields are filled before the adapter is
 * returned.
 */
package fm.castbox.radio.music.ui.radio.search;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import fm.castbox.radio.music.util.EventBusManager;

import javax.inject.Provider;

public final class SearchRadioAdapter_Factory implements Factory<SearchRadioAdapter> {
  private final MembersInjector<SearchRadioAdapter> membersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<EventBusManager> eventBusProvider;

  public SearchRadioAdapter_Factory(
      MembersInjector<SearchRadioAdapter> membersInjector,
      Provider<Activity> activityProvider,
      Provider<EventBusManager> eventBusProvider) {
    // These null checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public SearchRadioAdapter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new SearchRadioAdapter(activityProvider.get(), eventBusProvider.get()));
  }

  public static Factory<SearchRadioAdapter> create(
      MembersInjector<SearchRadioAdapter> membersInjector,
      Provider<Activity> activityProvider,
      Provider<EventBusManager> eventBusProvider) {
    // A static entry point that does the same as the constructor but returns the Factory interface
    // type.
    return new SearchRadioAdapter_Factory(membersInjector, activityProvider, eventBusProvider);
  }
}
