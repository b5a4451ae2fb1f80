// Stand-in for the castbox event logger module (not served here): events go to the log through Timber; no analytics service.
package fm.castbox.eventlogger;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import timber.log.Timber;

public class EventLogger {
    private static EventLogger instance;

    private final Context context;
    private final boolean logging;

    private EventLogger(Context context, boolean logging) {
        this.context = context;
        this.logging = logging;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The logger the builder made last; one is made for the running application if none was built yet. */
    public static synchronized EventLogger getInstance() {
        if (instance == null) {
            try {
                Application app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                builder().enableLogging().build(app);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No application to log for", e);
            }
        }
        return instance;
    }

    public void log(String event) {
        record("log", event);
    }

    public void log(String category, String action, String label) {
        record("log", category, action, label);
    }

    public void logEvent(String event) {
        record("event", event);
    }

    public void logEvent(String category, String action) {
        record("event", category, action);
    }

    public void logEvent(String category, String action, String label) {
        record("event", category, action, label);
    }

    public void logAction(String action) {
        record("action", action);
    }

    public void logAction(String category, String action) {
        record("action", category, action);
    }

    public void logPlayerEvent(String event) {
        record("player", event);
    }

    public void logScreen(String screen) {
        record("screen", screen);
    }

    public void enterScreen(String screen) {
        record("enter screen", screen);
    }

    public void exitScreen(String screen) {
        record("exit screen", screen);
    }

    public void setUserId(String userId) {
        record("user id", userId);
    }

    public void setUserProperty(String name, String value) {
        record("user property", name, value);
    }

    public void logError(Throwable throwable, String message) {
        if (logging) {
            Timber.e(throwable, "EventLogger error: %s", message);
        }
    }

    /** Seconds since the package was first installed (the unit of the ad-free duration it is compared with). */
    public long getTimeSinceInstall() {
        return getSecondsSinceInstall();
    }

    public long getSecondsSinceInstall() {
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            return (System.currentTimeMillis() - installed) / 1000;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void record(String kind, String... values) {
        if (logging) {
            Timber.d("EventLogger %s: %s", kind, TextUtils.join(", ", values));
        }
    }

    public static class Builder {
        private boolean logging;

        /** There is no analytics service here; events only go to the log. */
        public Builder enableAnalytics() {
            return this;
        }

        public Builder enableLogging() {
            logging = true;
            return this;
        }

        public Builder trackingId(String trackingId) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public EventLogger build(Application application) {
            synchronized (EventLogger.class) {
                instance = new EventLogger(application, logging);
                return instance;
            }
        }
    }
}
