/*
 * Dagger-style factory that builds a new RemoteConfigManager from an EventLogger provider on each
 * get call.
 */
package fm.castbox.radio.music.data.firebase;

import dagger.internal.Factory;

import fm.castbox.eventlogger.EventLogger;

import javax.inject.Provider;

public final class RemoteConfigManagerFactory implements Factory<RemoteConfigManager> {

    private final Provider<EventLogger> eventLoggerProvider;

    public RemoteConfigManagerFactory(Provider<EventLogger> eventLoggerProvider) {
        // Checked only when assertions are enabled.
        assert eventLoggerProvider != null;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    @Override
    public RemoteConfigManager get() {
        // Each instance schedules its own delayed fetch when it is constructed.
        return new RemoteConfigManager(eventLoggerProvider.get());
    }

    public static Factory<RemoteConfigManager> create(Provider<EventLogger> eventLoggerProvider) {
        return new RemoteConfigManagerFactory(eventLoggerProvider);
    }
}
