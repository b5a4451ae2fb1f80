/*
 * Wraps one EventBus that only this manager's register, unregister and post methods reach. The bus
 * is separate from EventBus's default instance, so subscribers registered elsewhere receive
 * nothing posted here. postOnMainThread sends events posted from background threads through a
 * main-looper Handler.
 */
package fm.castbox.radio.music.util;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The app's event bus, over greenrobot EventBus. */
@Singleton
public class EventBusManager {
    private final EventBus bus = new EventBus();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Inject
    public EventBusManager() {
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }

    public void postOnMainThread(Object event) {
        // On the main thread the post is delivered synchronously. From any other thread it is
        // queued, so delivery happens later, on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bus.post(event);
        } else {
            mainHandler.post(() -> bus.post(event));
        }
    }
}
