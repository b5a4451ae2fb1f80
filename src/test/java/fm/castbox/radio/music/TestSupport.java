package fm.castbox.radio.music;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import fm.castbox.radio.music.injection.AppComponent;
import fm.castbox.radio.music.stubs.LocalServers;

import org.robolectric.RuntimeEnvironment;

/** Shared test steps: the local servers, the app's component, and waiting on real threads and the main looper. */
public final class TestSupport {

    private static LocalServers servers;

    private TestSupport() {
    }

    /**
     * Starts the local servers once per sandbox and points the app at them; call it in @BeforeClass, before the
     * application reads the endpoints. Each Robolectric sandbox loads its own copy of this class.
     */
    public static synchronized LocalServers servers() throws Exception {
        if (servers == null) {
            servers = new LocalServers().start();
        }
        System.setProperty(LocalServers.RADIO_API, servers.apiUrl());
        System.setProperty(LocalServers.IP_API, servers.apiUrl());
        return servers;
    }

    public static AppComponent app() {
        return ((RadioBoxApplication) RuntimeEnvironment.getApplication()).getAppComponent();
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
}
