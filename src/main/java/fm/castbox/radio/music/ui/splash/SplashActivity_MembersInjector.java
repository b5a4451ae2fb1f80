/*
 * Sets the injected fields of a SplashActivity. It first applies BaseActivity's injection with the
 * event logger provider, then assigns remoteConfig, splashEventLogger and adManager from their
 * providers. This must run before onCreate uses those fields, which is why onCreate calls its
 * component's inject first.
 */
package fm.castbox.radio.music.ui.splash;

import javax.inject.Provider;

import dagger.MembersInjector;

import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.data.firebase.RemoteConfigManager;
import fm.castbox.radio.music.ui.base.activity.BaseActivity_MembersInjector;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<RemoteConfigManager> remoteConfigProvider;

  private final Provider<SplashAdManager> adManagerProvider;

  public SplashActivity_MembersInjector(
      Provider<EventLogger> eventLoggerProvider,
      Provider<RemoteConfigManager> remoteConfigProvider,
      Provider<SplashAdManager> adManagerProvider) {
    // These asserts reject a null provider only when Java assertions are enabled.
    assert eventLoggerProvider != null;
    this.eventLoggerProvider = eventLoggerProvider;
    assert remoteConfigProvider != null;
    this.remoteConfigProvider = remoteConfigProvider;
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null activity fails at once with a descriptive message instead of at the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectEventLogger(instance, eventLoggerProvider);
    instance.remoteConfig = remoteConfigProvider.get();
    // splashEventLogger comes from the same provider handed to the base injector. Whether both get
    // one instance depends on that provider's scope.
    instance.splashEventLogger = eventLoggerProvider.get();
    instance.adManager = adManagerProvider.get();
  }

  public static MembersInjector<SplashActivity> create(
      Provider<EventLogger> eventLoggerProvider,
      Provider<RemoteConfigManager> remoteConfigProvider,
      Provider<SplashAdManager> adManagerProvider) {
    return new SplashActivity_MembersInjector(
        eventLoggerProvider, remoteConfigProvider, adManagerProvider);
  }

}
