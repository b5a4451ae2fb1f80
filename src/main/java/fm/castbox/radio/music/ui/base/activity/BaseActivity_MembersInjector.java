/*
 * Fills BaseActivity's eventLogger field from a provider. injectMembers rejects a null activity
 * with NullPointerException, while the static injectEventLogger assigns the field without that
 * check.
 */
package fm.castbox.radio.music.ui.base.activity;

import dagger.MembersInjector;

import fm.castbox.eventlogger.EventLogger;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector
        implements MembersInjector<BaseActivity> {

  private final Provider<EventLogger> eventLoggerProvider;

  public BaseActivity_MembersInjector(Provider<EventLogger> eventLoggerProvider) {
    assert eventLoggerProvider != null;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, so each activity gets whatever value the
    // provider returns at that moment.
    instance.eventLogger = eventLoggerProvider.get();
  }

  public static void injectEventLogger(
          BaseActivity instance, Provider<EventLogger> eventLoggerProvider) {
    instance.eventLogger = eventLoggerProvider.get();
  }
}
