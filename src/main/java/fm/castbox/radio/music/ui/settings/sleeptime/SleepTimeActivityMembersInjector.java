/*
 * Fills a SleepTimeActivity's injected fields from three providers, which the constructor or the
 * static create method stores. Each injectMembers call gets fresh values from the providers, so
 * the adapter and event bus are only shared if their providers are scoped. The inherited event
 * logger is set through the base activity's injector before the two fields this activity declares.
 */
package fm.castbox.radio.music.ui.settings.sleeptime;

import dagger.MembersInjector;
import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.ui.base.activity.BaseActivity_MembersInjector;
import fm.castbox.radio.music.util.EventBusManager;

import javax.inject.Provider;

/**
 * Injects a SleepTimeActivity's fields from the providers it was built with.
 */
public final class SleepTimeActivityMembersInjector implements MembersInjector<SleepTimeActivity> {
  private final Provider<EventLogger> eventLoggerProvider;
  private final Provider<SleepTimeAdapter> adapterProvider;
  private final Provider<EventBusManager> eventBusProvider;

  public SleepTimeActivityMembersInjector(Provider<EventLogger> eventLoggerProvider,
      Provider<SleepTimeAdapter> adapterProvider, Provider<EventBusManager> eventBusProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.adapterProvider = adapterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<SleepTimeActivity> create(Provider<EventLogger> eventLoggerProvider,
      Provider<SleepTimeAdapter> adapterProvider, Provider<EventBusManager> eventBusProvider) {
    return new SleepTimeActivityMembersInjector(eventLoggerProvider, adapterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(SleepTimeActivity instance) {
    // A null activity fails with a NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's logger is filled first, by its own injector's helper. The activity's
    // adapter and eventBus fields follow, assigned directly, which requires them to be visible to
    // this package.
    BaseActivity_MembersInjector.injectEventLogger(instance, eventLoggerProvider);
    instance.adapter = adapterProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
