package fm.castbox.radio.music.data;

import fm.castbox.radio.music.data.remote.RadioService;

import java.lang.reflect.Field;
import java.net.ServerSocket;

/** Points the app's DataManager at a closed port (the shared local servers keep running). */
public final class ApiDown {

    private ApiDown() {
    }

    /** Returns the step that points it back at the local servers. */
    public static Runnable apply(DataManager dm) throws Exception {
        Field field = DataManager.class.getDeclaredField("mRadioService");
        field.setAccessible(true);
        Object live = field.get(dm);
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String endpoint = System.getProperty("radio.api.endpoint");
        System.setProperty("radio.api.endpoint", "http://localhost:" + port + "/");
        try {
            field.set(dm, RadioService.Factory.newInstance());
        } finally {
            System.setProperty("radio.api.endpoint", endpoint);
        }
        return () -> {
            try {
                field.set(dm, live);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        };
    }
}
