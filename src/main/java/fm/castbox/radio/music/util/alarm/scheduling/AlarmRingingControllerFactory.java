package fm.castbox.radio.music.util.alarm.scheduling;

import android.content.Context;

import a.a_2;
import a.a.b_2;
import a.a.c_2;
import fm.castbox.radio.music.data.DataManager;

import javax.inject.Provider;

/**
 * Builds an AlarmRingingController from the context and data manager providers, then passes it
 * through the members injector.
 */
public final class AlarmRingingControllerFactory implements b_2<AlarmRingingController> {
  private final a_2<AlarmRingingController> alarmRingingControllerMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public AlarmRingingControllerFactory(
      a_2<AlarmRingingController> alarmRingingControllerMembersInjector,
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null argument is stored
    // without complaint.
    assert alarmRingingControllerMembersInjector != null;
    this.alarmRingingControllerMembersInjector = alarmRingingControllerMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Each call constructs a new controller from fresh provider values.
   */
  @Override
  public AlarmRingingController get() {
    return c_2.a(
        alarmRingingControllerMembersInjector,
        new AlarmRingingController(contextProvider.get(), dataManagerProvider.get()));
  }

  public static b_2<AlarmRingingController> create(
      a_2<AlarmRingingController> alarmRingingControllerMembersInjector,
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider) {
    return new AlarmRingingControllerFactory(
        alarmRingingControllerMembersInjector, contextProvider, dataManagerProvider);
  }
}
