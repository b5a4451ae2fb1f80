/*
 * Fills an AlarmActivity's injected fields from two stored providers, the event logger and the
 * preferences helper. The constructor and create only keep the providers; nothing is fetched until
 * injectAlarmActivity runs, which hands the event logger to the base activity's shared injector
 * and then sets the preferences field.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import dagger.MembersInjector;
import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.data.local.PreferencesHelper;
import fm.castbox.radio.music.ui.base.activity.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class AlarmActivityMembersInjector implements MembersInjector<AlarmActivity>
{
  private final Provider<EventLogger> eventLoggerProvider;
  private final Provider<PreferencesHelper> preferencesProvider;

  public AlarmActivityMembersInjector(Provider<EventLogger> eventLoggerProvider, Provider<PreferencesHelper> preferencesProvider)
  {
    assert (eventLoggerProvider != null);
    this.eventLoggerProvider = eventLoggerProvider;
    assert (preferencesProvider != null);
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AlarmActivity> create(Provider<EventLogger> eventLoggerProvider, Provider<PreferencesHelper> preferencesProvider)
  {
    return new AlarmActivityMembersInjector(eventLoggerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(AlarmActivity instance)
  {
    injectAlarmActivity(instance);
  }

  public void injectAlarmActivity(AlarmActivity instance)
  {
    // A null activity is rejected before any provider is queried.
    if (instance == null)
    {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectEventLogger(instance, this.eventLoggerProvider);
    // Each injection calls get() again, so whether activities share one PreferencesHelper follows
    // the provider's scope.
    instance.preferences = this.preferencesProvider.get();
  }
}
