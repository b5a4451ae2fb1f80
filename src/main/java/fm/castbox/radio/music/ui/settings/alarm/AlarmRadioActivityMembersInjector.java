package fm.castbox.radio.music.ui.settings.alarm;

import dagger.MembersInjector;
import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.data.firebase.FirebaseService;
import fm.castbox.radio.music.data.local.PreferencesHelper;
import fm.castbox.radio.music.ui.base.activity.BaseActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills AlarmRadioActivity's injected fields. The provider names do not match the types they
 * supply, so match them by type, not by name.
 */
public final class AlarmRadioActivityMembersInjector implements MembersInjector<AlarmRadioActivity>
{
  private final Provider<EventLogger> eventLoggerProvider;
  private final Provider<AlarmRadioListAdapter> listAdapterProvider;
  private final Provider<FirebaseService> radioChannelRepositoryProvider;
  private final Provider<PreferencesHelper> radioRepositoryProvider;

  public AlarmRadioActivityMembersInjector(Provider<EventLogger> eventLoggerProvider, Provider<AlarmRadioListAdapter> listAdapterProvider, Provider<FirebaseService> radioChannelRepositoryProvider, Provider<PreferencesHelper> radioRepositoryProvider)
  {
    assert (eventLoggerProvider != null);
    this.eventLoggerProvider = eventLoggerProvider;
    assert (listAdapterProvider != null);
    this.listAdapterProvider = listAdapterProvider;
    assert (radioChannelRepositoryProvider != null);
    this.radioChannelRepositoryProvider = radioChannelRepositoryProvider;
    assert (radioRepositoryProvider != null);
    this.radioRepositoryProvider = radioRepositoryProvider;
  }

  public static MembersInjector<AlarmRadioActivity> create(Provider<EventLogger> eventLoggerProvider, Provider<AlarmRadioListAdapter> listAdapterProvider, Provider<FirebaseService> radioChannelRepositoryProvider, Provider<PreferencesHelper> radioRepositoryProvider)
  {
    return new AlarmRadioActivityMembersInjector(eventLoggerProvider, listAdapterProvider, radioChannelRepositoryProvider, radioRepositoryProvider);
  }

  @Override
  public void injectMembers(AlarmRadioActivity instance)
  {
    injectAlarmRadioActivity(instance);
  }

  public void injectAlarmRadioActivity(AlarmRadioActivity instance)
  {
    // A null target throws before any provider is read, so nothing is left half-injected.
    if (instance == null)
    {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The event logger goes through the base-class injector. The three fields below are plain
    // assignments, so they need at least package access.
    BaseActivity_MembersInjector.injectEventLogger(instance, this.eventLoggerProvider);
    // This injector keeps no copy of the adapter; each injection asks the provider again.
    instance.adapter = this.listAdapterProvider.get();
    instance.channelRepository = this.radioChannelRepositoryProvider.get();
    instance.dataManager = this.radioRepositoryProvider.get();
  }
}
