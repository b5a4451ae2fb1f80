/*
 * Dagger-style factory that builds a new FirebaseService from three providers each time get is
 * called.
 */
package fm.castbox.radio.music.data.firebase;

import android.content.Context;

import dagger.internal.Factory;

import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.util.EventBusManager;

import javax.inject.Provider;

public final class FirebaseServiceFactory implements Factory<FirebaseService> {

    private final Provider<Context> contextProvider;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<EventBusManager> rxEventBusProvider;

    public FirebaseServiceFactory(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider, Provider<EventBusManager> rxEventBusProvider) {
        // Asserts run only with assertions enabled; otherwise a null provider is accepted here and
        // fails later in get.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert rxEventBusProvider != null;
        this.rxEventBusProvider = rxEventBusProvider;
    }

    @Override
    public FirebaseService get() {
        // Every call builds a new service, and each construction replaces the static history and
        // favorite maps with empty ones.
        return new FirebaseService(contextProvider.get(), dataManagerProvider.get(), rxEventBusProvider.get());
    }

    public static Factory<FirebaseService> create(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider, Provider<EventBusManager> rxEventBusProvider) {
        return new FirebaseServiceFactory(contextProvider, dataManagerProvider, rxEventBusProvider);
    }
}
