/*
 * Creates a NotificationHelper from a Context provider and a FirebaseService provider, querying
 * each provider once per get(). get() always constructs a new helper, so any single-instance
 * behaviour has to come from the component that wraps this factory.
 */
package fm.castbox.radio.music.ui.prompt;

import android.content.Context;

import dagger.internal.Factory;

import fm.castbox.radio.music.data.firebase.FirebaseService;

import javax.inject.Provider;

public final class NotificationHelper_Factory
        implements Factory<NotificationHelper> {
    private final Provider<Context> contextProvider;

    /**
     * Supplies the constructor's historyRepository argument.
     */
    private final Provider<FirebaseService> historyProvider;

    public NotificationHelper_Factory(
            Provider<Context> contextProvider,
            Provider<FirebaseService> historyProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails in get().
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert historyProvider != null;
        this.historyProvider = historyProvider;
    }

    @Override
    public NotificationHelper get() {
        return new NotificationHelper(
                contextProvider.get(), historyProvider.get());
    }

    public static Factory<NotificationHelper> create(
            Provider<Context> contextProvider,
            Provider<FirebaseService> historyProvider) {
        return new NotificationHelper_Factory(contextProvider, historyProvider);
    }
}
