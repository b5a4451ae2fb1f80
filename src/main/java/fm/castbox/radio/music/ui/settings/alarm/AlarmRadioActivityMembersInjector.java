/*
 * Fills an AlarmRadioActivity's fields from four stored providers. The constructor and create only
 * keep the providers; the work happens in injectAlarmRadioActivity, which first passes the event
 * logger provider to the base activity injector and then assigns the adapter, channel repository
 * and preferences fields in that order. injectMembers is the MembersInjector entry point and only
 * delegates, so the typed method can also be called directly.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import dagger.MembersInjector;
import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.data.firebase.FirebaseService;
import fm.castbox.radio.music.data.local.PreferencesHelper;
import fm.castbox.radio.music.ui.base.activity.BaseActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills AlarmRadioActivity's injected fields.
 */
public final class AlarmRadioActivityMembersInjector implements MembersInjector<AlarmRadioActivity>
{
  private final Provider<EventLogger> eventLoggerProvider;
  private final Provider<AlarmRadioListAdapter> listAdapterProvider;
  /**
   * Despite its name this provider yields a FirebaseService, which lands in the activity's
   * channelRepository field.
   */
  private final Provider<FirebaseService> radioChannelRepositoryProvider;
  private final Provider<PreferencesHelper> preferencesProvider;

  public AlarmRadioActivityMembersInjector(Provider<EventLogger> eventLoggerProvider, Provider<AlarmRadioListAdapter> listAdapterProvider, Provider<FirebaseService> radioChannelRepositoryProvider, Provider<PreferencesHelper> preferencesProvider)
  {
    assert (eventLoggerProvider != null);
    this.eventLoggerProvider = eventLoggerProvider;
    assert (listAdapterProvider != null);
    this.listAdapterProvider = listAdapterProvider;
    assert (radioChannelRepositoryProvider != null);
    this.radioChannelRepositoryProvider = radioChannelRepositoryProvider;
    assert (preferencesProvider != null);
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AlarmRadioActivity> create(Provider<EventLogger> eventLoggerProvider, Provider<AlarmRadioListAdapter> listAdapterProvider, Provider<FirebaseService> radioChannelRepositoryProvider, Provider<PreferencesHelper> preferencesProvider)
  {
    return new AlarmRadioActivityMembersInjector(eventLoggerProvider, listAdapterProvider, radioChannelRepositoryProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(AlarmRadioActivity instance)
  {
    injectAlarmRadioActivity(instance);
  }

  public void injectAlarmRadioActivity(AlarmRadioActivity instance)
  {
    // A null activity throws NullPointerException before any provider is called.
    if (instance == null)
    {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectEventLogger(instance, this.eventLoggerProvider);
    // Every injection calls get() again, so whether activities share an adapter, repository or
    // preferences object depends on each provider's scope.
    instance.adapter = this.listAdapterProvider.get();
    instance.channelRepository = this.radioChannelRepositoryProvider.get();
    instance.preferences = this.preferencesProvider.get();
  }
}
