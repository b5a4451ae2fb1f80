package fm.castbox.radio.music;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.data.remote.RadioService;
import fm.castbox.radio.music.injection.AppComponent;
import fm.castbox.radio.music.stubs.LocalServers;
import fm.castbox.radio.music.ui.main.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import timber.log.Timber;

/** Shared test steps: the local servers, the app's component, and waiting on real threads and the main looper. */
public final class TestSupport {

    private static LocalServers servers;

    private TestSupport() {
    }

    /**
     * Starts the local servers once per sandbox and points the app at them; the test application calls it before
     * its component reads the endpoints. Each Robolectric sandbox loads its own copy of this class.
     */
    public static synchronized LocalServers servers() {
        if (servers == null) {
            try {
                servers = new LocalServers().start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty(LocalServers.RADIO_API, servers.apiUrl());
        System.setProperty(LocalServers.IP_API, servers.apiUrl());
        return servers;
    }

    public static AppComponent app() {
        return ((RadioBoxApplication) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    /** The station as the local radio API serves it. */
    public static RadioChannel channel(String key) {
        return app().getDataManager().getRadioChannel(key).toBlocking().single();
    }

    /** Points the DataManager at a closed port; returns the step that points it back at the local servers. */
    public static Runnable apiDown(DataManager dm) throws Exception {
        Field field = DataManager.class.getDeclaredField("mRadioService");
        field.setAccessible(true);
        Object live = field.get(dm);
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(LocalServers.RADIO_API, "http://localhost:" + socket.getLocalPort() + "/");
        }
        field.set(dm, RadioService.Factory.newInstance());
        servers();
        return () -> {
            try {
                field.set(dm, live);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        };
    }

    public static List<String> keys(List<RadioChannel> channels) {
        List<String> keys = new ArrayList<>();
        for (RadioChannel channel : channels) keys.add(channel.getKey());
        return keys;
    }

    /** The alarms set with AlarmManager whose intent goes to the target class. */
    public static List<ShadowAlarmManager.ScheduledAlarm> alarmsFor(Class<?> target) {
        List<ShadowAlarmManager.ScheduledAlarm> found = new ArrayList<>();
        Context app = RuntimeEnvironment.getApplication();
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            ComponentName component = shadowOf(alarm.operation).getSavedIntent().getComponent();
            if (component != null && component.getClassName().equals(target.getName())) found.add(alarm);
        }
        return found;
    }

    /** Runs the main looper, letting real time pass for Rx and OkHttp threads, until the condition holds (10 s at most). */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }

    /** Sets a remote config value, as a fetch would (the stand-in serves the in-app defaults). */
    @SuppressWarnings("unchecked")
    public static void remote(String key, String value) throws Exception {
        app().getRemoteConfig();
        Field defaults = FirebaseRemoteConfig.class.getDeclaredField("defaults");
        defaults.setAccessible(true);
        ((Map<String, String>) defaults.get(FirebaseRemoteConfig.getInstance())).put(key, value);
    }

    /** The messages logged through Timber until closed. */
    public static class Logs extends Timber.Tree implements AutoCloseable {
        public final List<String> messages = new ArrayList<>();

        public Logs() {
            Timber.plant(this);
        }

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            messages.add(message);
        }

        @Override
        public void close() {
            Timber.uproot(this);
        }
    }

    /** A new main screen's home tab of the given class (the pager makes the tabs next to the shown one). */
    public static <T extends Fragment> T homeTab(ActivityController<MainActivity> main, Class<T> type) {
        for (Fragment home : main.setup().visible().get().getSupportFragmentManager().getFragments()) {
            for (Fragment tab : home.getChildFragmentManager().getFragments()) {
                if (type.isInstance(tab)) return type.cast(tab);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The first view of the type under root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Pops started activities until one of the given class (null if none). */
    public static Intent started(Activity a, Class<?> cls) {
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        return null;
    }

    /** The R.id.title texts of the list's rows on screen. */
    public static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** The R.id.title text of the row the adapter makes and binds at the position. */
    @SuppressWarnings("unchecked")
    public static String boundTitle(RecyclerView.Adapter adapter, int position) {
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.title)).getText().toString();
    }
}
