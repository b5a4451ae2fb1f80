/*
 * Injects a MoreAlarmFavoriteRadioActivity from three stored providers. When
 * injectMoreAlarmFavoriteRadioActivity runs, the event logger goes through the base activity's
 * shared injector, then the adapter and repository fields are set from fresh get() calls. Unlike
 * the AlarmRadioActivity injector, it sets no preferences field.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import dagger.MembersInjector;
import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.data.firebase.FirebaseService;
import fm.castbox.radio.music.ui.base.activity.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class MoreAlarmFavoriteRadioActivityMembersInjector implements MembersInjector<MoreAlarmFavoriteRadioActivity>
{
  private final Provider<EventLogger> eventLoggerProvider;
  private final Provider<AlarmRadioListAdapter> listAdapterProvider;
  /**
   * Yields a FirebaseService that is stored in the activity's repository field.
   */
  private final Provider<FirebaseService> radioChannelRepositoryProvider;

  public MoreAlarmFavoriteRadioActivityMembersInjector(Provider<EventLogger> eventLoggerProvider, Provider<AlarmRadioListAdapter> listAdapterProvider, Provider<FirebaseService> radioChannelRepositoryProvider)
  {
    assert (eventLoggerProvider != null);
    this.eventLoggerProvider = eventLoggerProvider;
    assert (listAdapterProvider != null);
    this.listAdapterProvider = listAdapterProvider;
    assert (radioChannelRepositoryProvider != null);
    this.radioChannelRepositoryProvider = radioChannelRepositoryProvider;
  }

  public static MembersInjector<MoreAlarmFavoriteRadioActivity> create(Provider<EventLogger> eventLoggerProvider, Provider<AlarmRadioListAdapter> listAdapterProvider, Provider<FirebaseService> radioChannelRepositoryProvider)
  {
    return new MoreAlarmFavoriteRadioActivityMembersInjector(eventLoggerProvider, listAdapterProvider, radioChannelRepositoryProvider);
  }

  /**
   * MembersInjector entry point; it only delegates, so the typed method can also be called
   * directly.
   */
  @Override
  public void injectMembers(MoreAlarmFavoriteRadioActivity instance)
  {
    injectMoreAlarmFavoriteRadioActivity(instance);
  }

  public void injectMoreAlarmFavoriteRadioActivity(MoreAlarmFavoriteRadioActivity instance)
  {
    // A null activity fails with NullPointerException before any provider is queried.
    if (instance == null)
    {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectEventLogger(instance, this.eventLoggerProvider);
    instance.adapter = this.listAdapterProvider.get();
    instance.repository = this.radioChannelRepositoryProvider.get();
  }
}
