/*
 * Fills a ScreenLockActivity's injected fields from three providers, which the constructor or the
 * static create method stores. Each injectMembers call asks every provider for a value again, so
 * whether the activity shares instances depends on how the providers are scoped. The event logger
 * is set through the base activity's injector, and the remote config and event bus fields are
 * assigned directly, which requires them to be visible to this package.
 */
package fm.castbox.radio.music.ui.settings.screenlock;

import dagger.MembersInjector;
import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.data.firebase.RemoteConfigManager;
import fm.castbox.radio.music.ui.base.activity.BaseActivity_MembersInjector;
import fm.castbox.radio.music.util.EventBusManager;

import javax.inject.Provider;

/**
 * Injects a ScreenLockActivity's fields from the providers it was built with.
 */
public final class ScreenLockActivityMembersInjector implements MembersInjector<ScreenLockActivity> {
  private final Provider<EventLogger> eventLoggerProvider;
  private final Provider<RemoteConfigManager> remoteConfigProvider;
  private final Provider<EventBusManager> eventBusProvider;

  public ScreenLockActivityMembersInjector(Provider<EventLogger> eventLoggerProvider,
      Provider<RemoteConfigManager> remoteConfigProvider, Provider<EventBusManager> eventBusProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static entry point that wraps the three providers in a new injector; it returns the same
   * result as calling the constructor.
   */
  public static MembersInjector<ScreenLockActivity> create(Provider<EventLogger> eventLoggerProvider,
      Provider<RemoteConfigManager> remoteConfigProvider, Provider<EventBusManager> eventBusProvider) {
    return new ScreenLockActivityMembersInjector(eventLoggerProvider, remoteConfigProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(ScreenLockActivity instance) {
    // A null activity fails at once with a NullPointerException, before any provider is asked for
    // a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited logger field goes through the base activity's helper, so the base class's
    // field is filled in the same call as this class's own fields.
    BaseActivity_MembersInjector.injectEventLogger(instance, eventLoggerProvider);
    instance.remoteConfig = remoteConfigProvider.get();
    instance.eventBusHelper = eventBusProvider.get();
  }
}
