/*
 * Builds SplashAdManager instances for dependency injection. Each get() takes a Context, a
 * RemoteConfigManager and an EventLogger from its providers and calls the package-level
 * constructor, which loads the stored ad config and starts the refresh pipeline. create is the
 * static entry point, and the constructor only stores the providers.
 */
package fm.castbox.radio.music.ui.splash;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.data.firebase.RemoteConfigManager;

public final class SplashAdManagerFactory implements Factory<SplashAdManager> {
  private final Provider<Context> contextProvider;

  private final Provider<RemoteConfigManager> remoteConfigProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public SplashAdManagerFactory(
      Provider<Context> contextProvider,
      Provider<RemoteConfigManager> remoteConfigProvider,
      Provider<EventLogger> eventLoggerProvider) {
    // These asserts reject a null provider only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert remoteConfigProvider != null;
    this.remoteConfigProvider = remoteConfigProvider;
    assert eventLoggerProvider != null;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public SplashAdManager get() {
    return new SplashAdManager(
        contextProvider.get(), remoteConfigProvider.get(), eventLoggerProvider.get());
  }

  public static Factory<SplashAdManager> create(
      Provider<Context> contextProvider,
      Provider<RemoteConfigManager> remoteConfigProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new SplashAdManagerFactory(contextProvider, remoteConfigProvider, eventLoggerProvider);
  }
}
