/*
 * Dagger Factory for AlarmRingingController. Each get call builds a new controller from the
 * current Context and DataManager providers, then applies the members injector to it.
 */
package fm.castbox.radio.music.util.alarm.scheduling;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import fm.castbox.radio.music.data.DataManager;

import javax.inject.Provider;

public final class AlarmRingingControllerFactory implements Factory<AlarmRingingController> {
  private final MembersInjector<AlarmRingingController> alarmRingingControllerMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public AlarmRingingControllerFactory(
      MembersInjector<AlarmRingingController> alarmRingingControllerMembersInjector,
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider) {
    // Java asserts run only when assertions are enabled, so otherwise a null argument is stored
    // and fails later in get.
    assert alarmRingingControllerMembersInjector != null;
    this.alarmRingingControllerMembersInjector = alarmRingingControllerMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AlarmRingingController get() {
    // Both providers are queried on every call, and the injected object itself is returned.
    return MembersInjectors.injectMembers(
        alarmRingingControllerMembersInjector,
        new AlarmRingingController(contextProvider.get(), dataManagerProvider.get()));
  }

  /**
   * Static entry point that is equivalent to calling the constructor.
   */
  public static Factory<AlarmRingingController> create(
      MembersInjector<AlarmRingingController> alarmRingingControllerMembersInjector,
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider) {
    return new AlarmRingingControllerFactory(
        alarmRingingControllerMembersInjector, contextProvider, dataManagerProvider);
  }
}
