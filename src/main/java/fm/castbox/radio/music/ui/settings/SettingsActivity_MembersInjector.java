/*
 * Fills SettingsActivity's injected fields for Dagger. The event logger goes through
 * BaseActivity's injector, then appPreferences and eventBus are each set from their provider's
 * get().
 */
package fm.castbox.radio.music.ui.settings;

import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.data.local.PreferencesHelper;
import fm.castbox.radio.music.util.EventBusManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<PreferencesHelper> appPreferencesProvider;

  private final Provider<EventBusManager> eventBusProvider;

  public SettingsActivity_MembersInjector(
      Provider<EventLogger> eventLoggerProvider,
      Provider<PreferencesHelper> appPreferencesProvider,
      Provider<EventBusManager> eventBusProvider) {
    // These checks run only when assertions are enabled.
    assert eventLoggerProvider != null;
    this.eventLoggerProvider = eventLoggerProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // A null activity is rejected at once with a NullPointerException, before any provider is
    // asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected first, so the superclass's event logger is set before this
    // class's own fields.
    fm.castbox.radio.music.ui.base.activity.BaseActivity_MembersInjector.injectEventLogger(
        instance, eventLoggerProvider);
    instance.appPreferences = appPreferencesProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<EventLogger> eventLoggerProvider,
      Provider<PreferencesHelper> appPreferencesProvider,
      Provider<EventBusManager> eventBusProvider) {
    return new SettingsActivity_MembersInjector(
        eventLoggerProvider, appPreferencesProvider, eventBusProvider);
  }

}
