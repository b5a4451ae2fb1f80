/*
 * Application-level source of four values: the Application, the same object typed as Context, a
 * RadioService and an EventLogger. The AppModuleProvide factories call these methods to supply
 * each type.
 */
package fm.castbox.radio.music.di.module;

import android.app.Application;
import android.content.Context;

import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.data.remote.RadioService;

import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Application level module.
 */
public class AppModule {

  protected final Application application;

  public AppModule(Application application) {
    this.application = application;
  }

  Application getApplication() {
    return application;
  }

  Context getContext() {
    return application;
  }

  @Singleton
  RadioService provideRadioService() {
    return RadioService.Factory.newInstance();
  }

  @Singleton
  EventLogger provideEventLogger(Application application) {
    Timber.d("EventLogger init....");
    // Builds the logger with analytics and logging enabled and debug mode on, bound to the given
    // Application.
    return EventLogger.builder().enableAnalytics().enableLogging().trackingId("YOUR_GA_TRACKING_ID").debug(true).build(application);
  }

}
