/*
 * Contract that DaggerAppComponent implements; RadioBoxApplication builds one and injects itself
 * with it in onCreate. In that implementation every getter here reads a DoubleCheck-wrapped
 * provider, so repeated calls on one component return the same object, created on the first call.
 */
package fm.castbox.radio.music.injection;

import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.RadioBoxApplication;
import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.data.DataService;
import fm.castbox.radio.music.data.firebase.FirebaseService;
import fm.castbox.radio.music.data.firebase.RemoteConfigManager;
import fm.castbox.radio.music.data.local.PreferencesHelper;
import fm.castbox.radio.music.player.service.MediaService;
import fm.castbox.radio.music.player.service.SleepTimer;
import fm.castbox.radio.music.ui.splash.SplashAdManager;
import fm.castbox.radio.music.util.EventBusManager;
import fm.castbox.radio.music.util.alarm.receiver.AlarmRingingService;
import fm.castbox.radio.music.util.recevice.ScreenOffReceiver;
import fm.castbox.radio.music.util.recevice.WifiReceiver;

import javax.inject.Singleton;

/**
 * App-wide component. Getters hand bindings to code that is not itself injected. The inject
 * methods fill fields of framework-created services and receivers.
 */
@Singleton
public interface AppComponent {

    PreferencesHelper getPreferencesHelper();

    DataManager getDataManager();

    EventBusManager getEventBusManager();

    EventLogger getEventLogger();

    DataService getDataService();

    FirebaseService getFirebaseService();

    RemoteConfigManager getRemoteConfig();

    SplashAdManager getSplashAdManager();

    SleepTimer getSleepTimer();

    /**
     * Called from RadioBoxApplication.onCreate before radioChannelCache is used; it sets only that
     * one field.
     */
    void inject(RadioBoxApplication radioBoxApplication);

    /**
     * The injector behind this call is built from the event bus and data manager providers.
     */
    void inject(MediaService mediaService);

    void inject(AlarmRingingService alarmReceiver);

    void inject(ScreenOffReceiver screenOffReceiver);

    void inject(WifiReceiver wifiStateReceiver);
}
