/*
 * Implements AppComponent by building a graph of provider objects once, in the constructor, and
 * answering every getter and inject call from those fields. Builder.build() requires an AppModule
 * and hands itself to the private constructor, which runs initialize to assign the fields in
 * dependency order. Most bindings are wrapped with DoubleCheck.provider, so each is created on its
 * first get() and then reused for the life of this component. Because RadioBoxApplication keeps
 * its component, those objects are effectively app-wide. The inject methods forward to
 * MembersInjector fields that write into the application, services and receivers that Android
 * instantiates.
 */
package fm.castbox.radio.music.injection;

import android.app.Application;
import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.RadioBoxApplication;
import fm.castbox.radio.music.RadioBoxApplicationMembersInjector;
import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.data.DataService;
import fm.castbox.radio.music.data.DataServiceFactory;
import fm.castbox.radio.music.data.DataManagerFactory;
import fm.castbox.radio.music.data.RadioChannelCache;
import fm.castbox.radio.music.data.RadioChannelCacheFactory;
import fm.castbox.radio.music.data.firebase.FirebaseService;
import fm.castbox.radio.music.data.firebase.FirebaseServiceFactory;
import fm.castbox.radio.music.data.firebase.RemoteConfigManager;
import fm.castbox.radio.music.data.firebase.RemoteConfigManagerFactory;
import fm.castbox.radio.music.data.local.DatabaseHelper;
import fm.castbox.radio.music.data.local.DbOpenHelper;
import fm.castbox.radio.music.data.local.DbOpenHelperFactory;
import fm.castbox.radio.music.data.local.PreferencesHelper;
import fm.castbox.radio.music.data.local.PreferencesHelperFactory;
import fm.castbox.radio.music.data.local.DatabaseHelperFactory;
import fm.castbox.radio.music.data.remote.RadioService;
import fm.castbox.radio.music.di.module.AppModule;
import fm.castbox.radio.music.di.module.AppModuleProvideApplicationFactory;
import fm.castbox.radio.music.di.module.AppModuleProvideContextFactory;
import fm.castbox.radio.music.di.module.AppModuleProvideEventLoggerFactory;
import fm.castbox.radio.music.di.module.AppModuleProvideRadioServiceFactory;
import fm.castbox.radio.music.player.service.MediaService;
import fm.castbox.radio.music.player.service.MediaServiceInjector;
import fm.castbox.radio.music.player.service.SleepTimer;
import fm.castbox.radio.music.player.service.SleepTimerFactory;
import fm.castbox.radio.music.ui.prompt.NotificationHelper;
import fm.castbox.radio.music.ui.prompt.NotificationHelper_Factory;
import fm.castbox.radio.music.ui.prompt.RateAppPrompt;
import fm.castbox.radio.music.ui.prompt.RateAppPrompt_Factory;
import fm.castbox.radio.music.ui.splash.SplashAdManager;
import fm.castbox.radio.music.ui.splash.SplashAdManagerFactory;
import fm.castbox.radio.music.util.EventBusManager;
import fm.castbox.radio.music.util.EventBusManagerFactory;
import fm.castbox.radio.music.util.alarm.receiver.AlarmRingingService;
import fm.castbox.radio.music.util.alarm.receiver.AlarmRingingServiceMembersInjector;
import fm.castbox.radio.music.util.alarm.scheduling.AlarmRingingController;
import fm.castbox.radio.music.util.alarm.scheduling.AlarmRingingControllerFactory;
import fm.castbox.radio.music.util.recevice.ScreenOffReceiver;
import fm.castbox.radio.music.util.recevice.ScreenOffReceiverFactory;
import fm.castbox.radio.music.util.recevice.WifiReceiver;
import fm.castbox.radio.music.util.recevice.WifiReceiverFactory;
import fm.castbox.radio.music.util.views.helper.ViewHelper;
import fm.castbox.radio.music.util.views.helper.ViewHelperFactory;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Every field is assigned once in initialize and only read afterwards. Provider fields hand out
   * objects, and MembersInjector fields set fields on objects created elsewhere.
   */
  private Provider<EventBusManager> eventBusManagerProvider;
  private Provider<RadioService> retrofitServiceProvider;
  private Provider<Application> applicationProvider;
  private Provider<DataService> dataServiceProvider;
  private Provider<Context> contextProvider;
  private Provider<PreferencesHelper> preferencesProvider;
  /**
   * databaseProvider yields the DbOpenHelper, and storeProvider yields the DatabaseHelper built on
   * top of it.
   */
  private Provider<DbOpenHelper> databaseProvider;
  private Provider<DatabaseHelper> storeProvider;
  private Provider<DataManager> dataManagerProvider;
  private Provider<RadioChannelCache> radioChannelCacheProvider;
  private MembersInjector<RadioBoxApplication> applicationInjector;
  private MembersInjector<MediaService> mediaServiceInjector;
  private Provider<AlarmRingingController> alarmRingingControllerProvider;
  private MembersInjector<AlarmRingingService> alarmReceiverInjector;
  private Provider<FirebaseService> firebaseServiceProvider;
  /**
   * notificationHelperProvider and rateAppPromptProvider have no getter; they are reached only
   * through the WifiReceiver injector.
   */
  private Provider<NotificationHelper> notificationHelperProvider;
  private Provider<RateAppPrompt> rateAppPromptProvider;
  private MembersInjector<WifiReceiver> wifiReceiverInjector;
  private Provider<EventLogger> eventLoggerProvider;
  private Provider<RemoteConfigManager> remoteConfigManagerProvider;
  private MembersInjector<ScreenOffReceiver> screenOffReceiverInjector;
  private Provider<SplashAdManager> splashAdManagerProvider;
  private Provider<SleepTimer> sleepTimerProvider;
  private Provider<ViewHelper> viewsProvider;

  /**
   * Private, so build() on a Builder that has a module is the only way to get an instance; the
   * assert runs only with assertions enabled.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order is a rule here: each provider must be assigned before any factory that takes
   * it as an argument. A field read too early is still null, and the factory would keep that null.
   * Example chain: radioChannelCacheProvider needs dataManagerProvider, which needs storeProvider,
   * which needs databaseProvider, which needs contextProvider.
   */
  private void initialize(final Builder builder) {

    // Created first because preferences, the channel cache, MediaService's injector,
    // FirebaseService and SleepTimer all take it. DoubleCheck makes the first get() create the
    // object, and later calls return that same one.
    this.eventBusManagerProvider =
        DoubleCheck.provider(EventBusManagerFactory.create());
    // DoubleCheck defers asking the module factory for a RadioService until the first get().
    this.retrofitServiceProvider =
        DoubleCheck.provider(
            AppModuleProvideRadioServiceFactory.create(builder.module));
    // applicationProvider and contextProvider are used directly from the AppModule factories,
    // without the DoubleCheck.provider call that wraps most other providers.
    this.applicationProvider =
        AppModuleProvideApplicationFactory.create(builder.module);
    // Needs applicationProvider, which is why that unwrapped provider is assigned just above.
    this.dataServiceProvider =
        DoubleCheck.provider(
            DataServiceFactory.create(applicationProvider));
    this.contextProvider =
        AppModuleProvideContextFactory.create(builder.module);
    // Preferences need both contextProvider and the event bus, which forces contextProvider onto
    // the line above and eventBusManagerProvider to the top.
    this.preferencesProvider =
        DoubleCheck.provider(
            PreferencesHelperFactory.create(contextProvider, eventBusManagerProvider));
    // MembersInjectors.noOp() means nothing further is set on the DbOpenHelper after it is
    // constructed.
    this.databaseProvider =
        DoubleCheck.provider(
            DbOpenHelperFactory.create(MembersInjectors.<DbOpenHelper>noOp(), contextProvider));
    this.storeProvider =
        DoubleCheck.provider(
            DatabaseHelperFactory.create(databaseProvider));
    // DataManager joins the remote RadioService, DataService, preferences and the database store,
    // so all four must already be assigned. It in turn feeds the channel cache, MediaService's
    // injector, the alarm controller and FirebaseService.
    this.dataManagerProvider =
        DoubleCheck.provider(
            DataManagerFactory.create(
                retrofitServiceProvider, dataServiceProvider, preferencesProvider, storeProvider));
    // Because this is DoubleCheck-wrapped, the cache injected into the application is the same
    // object any later get() returns, the one whose onCreate and onTerminate the application
    // calls.
    this.radioChannelCacheProvider =
        DoubleCheck.provider(
            RadioChannelCacheFactory.create(eventBusManagerProvider, dataManagerProvider));
    this.applicationInjector =
        RadioBoxApplicationMembersInjector.create(radioChannelCacheProvider);
    // Not wrapped: a members injector holds the two providers rather than an instance, and it is
    // applied to whatever MediaService is passed in.
    this.mediaServiceInjector =
        MediaServiceInjector.create(eventBusManagerProvider, dataManagerProvider);
    // The alarm controller gets no extra field injection and is shared; alarmReceiverInjector
    // below uses it for AlarmRingingService.
    this.alarmRingingControllerProvider =
        DoubleCheck.provider(
            AlarmRingingControllerFactory.create(
                MembersInjectors.<AlarmRingingController>noOp(), contextProvider, dataManagerProvider));
    this.alarmReceiverInjector =
        AlarmRingingServiceMembersInjector.create(alarmRingingControllerProvider);
    this.firebaseServiceProvider =
        DoubleCheck.provider(
            FirebaseServiceFactory.create(contextProvider, dataManagerProvider, eventBusManagerProvider));
    // Order matters in the WifiReceiver chain: FirebaseService, then NotificationHelper, then
    // RateAppPrompt, then the receiver injector.
    this.notificationHelperProvider =
        DoubleCheck.provider(
            NotificationHelper_Factory.create(contextProvider, firebaseServiceProvider));
    this.rateAppPromptProvider =
        DoubleCheck.provider(
            RateAppPrompt_Factory.create(preferencesProvider, notificationHelperProvider));
    // Despite the Factory name, this yields the members injector for WifiReceiver, fed from
    // rateAppPromptProvider (RateAppPrompt).
    this.wifiReceiverInjector =
        WifiReceiverFactory.create(rateAppPromptProvider);
    // EventLogger takes the module and applicationProvider; it sits here because
    // RemoteConfigManager and SplashAdManager below need it.
    this.eventLoggerProvider =
        DoubleCheck.provider(
            AppModuleProvideEventLoggerFactory.create(builder.module, applicationProvider));
    this.remoteConfigManagerProvider =
        DoubleCheck.provider(
            RemoteConfigManagerFactory.create(eventLoggerProvider));
    // This one is also a members injector, for ScreenOffReceiver, fed from preferencesProvider and
    // remoteConfigManagerProvider (RemoteConfigManager).
    this.screenOffReceiverInjector =
        ScreenOffReceiverFactory.create(preferencesProvider, remoteConfigManagerProvider);
    // This is the last link of the config chain: event logger, then remote config, then splash ad
    // manager.
    this.splashAdManagerProvider =
        DoubleCheck.provider(
            SplashAdManagerFactory.create(contextProvider, remoteConfigManagerProvider, eventLoggerProvider));
    // SleepTimer takes context, event bus and preferences, all assigned earlier.
    this.sleepTimerProvider =
        DoubleCheck.provider(
            SleepTimerFactory.create(contextProvider, eventBusManagerProvider, preferencesProvider));
    // The view helper takes the same context and preferences providers as the sleep timer.
    this.viewsProvider =
        DoubleCheck.provider(
            ViewHelperFactory.create(contextProvider, preferencesProvider));
  }

  /**
   * Delegates to RadioBoxApplicationMembersInjector, which throws NullPointerException for a null
   * application and otherwise sets radioChannelCache from the shared provider.
   */
  @Override
  public void inject(RadioBoxApplication radioBoxApplication) {
    applicationInjector.injectMembers(radioBoxApplication);
  }

  /**
   * Each inject method forwards to the matching members injector built in initialize, so handling
   * of a null argument is left to that injector.
   */
  @Override
  public void inject(MediaService mediaService) {
    mediaServiceInjector.injectMembers(mediaService);
  }

  @Override
  public void inject(AlarmRingingService alarmReceiver) {
    alarmReceiverInjector.injectMembers(alarmReceiver);
  }

  @Override
  public void inject(WifiReceiver wifiStateReceiver) {
    wifiReceiverInjector.injectMembers(wifiStateReceiver);
  }

  @Override
  public void inject(ScreenOffReceiver screenOffReceiver) {
    screenOffReceiverInjector.injectMembers(screenOffReceiver);
  }

  /**
   * Each getter calls get() on a DoubleCheck provider: the first call on a component builds the
   * object, and later calls return the cached one.
   */
  @Override
  public PreferencesHelper getPreferencesHelper() {
    return preferencesProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    return dataManagerProvider.get();
  }

  @Override
  public EventBusManager getEventBusManager() {
    return eventBusManagerProvider.get();
  }

  @Override
  public EventLogger getEventLogger() {
    return eventLoggerProvider.get();
  }

  @Override
  public DataService getDataService() {
    return dataServiceProvider.get();
  }

  @Override
  public FirebaseService getFirebaseService() {
    return firebaseServiceProvider.get();
  }

  @Override
  public RemoteConfigManager getRemoteConfig() {
    return remoteConfigManagerProvider.get();
  }

  @Override
  public SplashAdManager getSplashAdManager() {
    return splashAdManagerProvider.get();
  }

  @Override
  public SleepTimer getSleepTimer() {
    return sleepTimerProvider.get();
  }

  /**
   * Collects the AppModule, and calling module() again replaces the earlier one. Each build()
   * makes a new component with its own DoubleCheck providers, so two builds give two separate sets
   * of singletons.
   */
  public static final class Builder {
    private AppModule module;

    private Builder() {}

    public AppComponent build() {
      // Building without a module throws IllegalStateException, and its message names AppModule's
      // canonical class name.
      if (module == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder module(AppModule module) {
      // checkNotNull throws NullPointerException on a null module, so a null fails at this call
      // rather than at build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
