/*
 * Sets up the application process: it injects itself, starts crash reporting, analytics and a
 * report alarm, enables the boot receiver, and finally starts the channel cache. Static fields
 * hold the running instance and a PlaylistConfig, so code without a Context can reach them. The
 * dependency component is built lazily on the first getAppComponent() call and kept for the life
 * of the process, so its single-instance bindings are shared app-wide.
 */
package fm.castbox.radio.music;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.core.CrashlyticsCore;

import fm.castbox.radio.music.data.RadioChannelCache;
import fm.castbox.radio.music.injection.AppComponent;
import fm.castbox.radio.music.injection.DaggerAppComponent;
import fm.castbox.radio.music.di.module.AppModule;
import fm.castbox.radio.music.player.config.PlaylistConfig;
import fm.castbox.radio.music.receiver.BootReceiver;
import fm.castbox.radio.music.receiver.ReportAlarmReceiver;
import fm.castbox.radio.music.util.analytics.GrowingIoInitializer;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;
import timber.log.Timber;

public class RadioBoxApplication extends MultiDexApplication {

    @Inject
    RadioChannelCache radioChannelCache;

    /**
     * Set at the start of onCreate and cleared in onTerminate; getInstance() returns null outside
     * that window.
     */
    private static RadioBoxApplication instance;

    private static PlaylistConfig playerManager;

    public static RadioBoxApplication getInstance() {
        return instance;
    }

    public static PlaylistConfig getPlayerManager() {
        return playerManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Injection fills radioChannelCache, which the last step of onCreate dereferences; moving
        // that call above this one would throw a NullPointerException.
        getAppComponent().inject(this);

        GrowingIoInitializer.init(this);

        // A new PlaylistConfig replaces any earlier one each time onCreate runs;
        // getPlayerManager() reads this field.
        playerManager = new PlaylistConfig();

        // Initialize Crashlytics.
        Fabric.with(this, new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder().disabled(false).build())
                .build());
        // Initialize Answers.
        Fabric.with(this, new Answers());

        ReportAlarmReceiver.scheduleReport(this);

        // Enabling the boot receiver is best-effort: any exception is logged and startup goes on,
        // and DONT_KILL_APP asks the system not to stop the process for this state change.
        try {
            ComponentName componentName = new ComponentName(this, BootReceiver.class);
            getPackageManager().setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            Timber.e(e, "error during enable boot complete receiver.");
        }

        radioChannelCache.onCreate();
    }

    @Override
    public void onTerminate() {
        // Statics are cleared before radioChannelCache shuts down, so the getters return null from
        // this point on.
        instance = null;
        playerManager = null;
        radioChannelCache.onTerminate();
        super.onTerminate();
    }

    AppComponent appComponent;

    /**
     * Builds the component on the first call, passing this application into AppModule, and returns
     * the cached one afterwards, so every caller shares the same singleton bindings.
     */
    public AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .module(new AppModule(this))
                    .build();
        }
        return appComponent;
    }

    /**
     * Casts the application context, so a Context whose application object is some other class
     * throws ClassCastException.
     */
    public static RadioBoxApplication getInstance(Context context) {
        return (RadioBoxApplication) context.getApplicationContext();
    }
}
