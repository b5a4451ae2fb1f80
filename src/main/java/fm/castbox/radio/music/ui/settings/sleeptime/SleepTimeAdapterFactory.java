/*
 * Builds SleepTimeAdapter instances for dependency injection. Each get() takes an Activity, a
 * PreferencesHelper and a SleepTimer from the stored providers and passes them to the adapter's
 * constructor. It then runs the members injector on the new object before returning it. The static
 * create method is the usual entry point, and the constructor only stores its four arguments.
 */
package fm.castbox.radio.music.ui.settings.sleeptime;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import fm.castbox.radio.music.data.local.PreferencesHelper;
import fm.castbox.radio.music.player.service.SleepTimer;

import javax.inject.Provider;

public final class SleepTimeAdapterFactory implements Factory<SleepTimeAdapter> {
  private final MembersInjector<SleepTimeAdapter> injector;

  private final Provider<Activity> activityProvider;

  private final Provider<PreferencesHelper> preferencesProvider;

  private final Provider<SleepTimer> sleepTimerProvider;

  public SleepTimeAdapterFactory(
      MembersInjector<SleepTimeAdapter> injector,
      Provider<Activity> activityProvider,
      Provider<PreferencesHelper> preferencesProvider,
      Provider<SleepTimer> sleepTimerProvider) {
    // These asserts reject a null argument only when Java assertions are enabled. Otherwise a null
    // is stored and throws a NullPointerException on first use in get().
    assert injector != null;
    this.injector = injector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert sleepTimerProvider != null;
    this.sleepTimerProvider = sleepTimerProvider;
  }

  @Override
  public SleepTimeAdapter get() {
    // Each call builds a fresh adapter. Constructor arguments are supplied first and member
    // injection runs second, so injected members are not yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        injector,
        new SleepTimeAdapter(
            activityProvider.get(), preferencesProvider.get(), sleepTimerProvider.get()));
  }

  public static Factory<SleepTimeAdapter> create(
      MembersInjector<SleepTimeAdapter> injector,
      Provider<Activity> activityProvider,
      Provider<PreferencesHelper> preferencesProvider,
      Provider<SleepTimer> sleepTimerProvider) {
    return new SleepTimeAdapterFactory(
        injector, activityProvider, preferencesProvider, sleepTimerProvider);
  }
}
