/*
 * Supplies an EventLogger by resolving the Application from its provider and passing it to
 * AppModule.provideEventLogger. A null result is rejected with Preconditions.checkNotNull. Each
 * get() calls the module method again, which runs the builder again and returns a new logger. The
 * constructor's asserts on module and provider run only with assertions enabled.
 */
package fm.castbox.radio.music.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fm.castbox.eventlogger.EventLogger;

import javax.inject.Provider;

public final class AppModuleProvideEventLoggerFactory implements Factory<EventLogger> {
  private final AppModule module;
  private final Provider<Application> applicationProvider;

  public AppModuleProvideEventLoggerFactory(AppModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EventLogger get() {
    return provideEventLogger();
  }

  public static Factory<EventLogger> create(AppModule module, Provider<Application> applicationProvider) {
    return new AppModuleProvideEventLoggerFactory(module, applicationProvider);
  }

  public EventLogger provideEventLogger() {
    return Preconditions.checkNotNull(
        module.provideEventLogger(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
