/*
 * Builds RadioPlayerPresenter instances for dependency injection. Each get() pulls a DataManager
 * and a FirebaseService from their providers, passes them to the presenter's constructor, then
 * runs the members injector on the new object, so field injection always happens after
 * construction. The static create() method wraps the constructor.
 */
package fm.castbox.radio.music.player.ui;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.data.firebase.FirebaseService;

import javax.inject.Provider;

public final class PlaybackPresenter_Factory
        implements Factory<RadioPlayerPresenter> {
    private final MembersInjector<RadioPlayerPresenter> membersInjector;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<FirebaseService> firebaseServiceProvider;

    public PlaybackPresenter_Factory(
            MembersInjector<RadioPlayerPresenter> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<FirebaseService> firebaseServiceProvider) {
        // An assert statement runs only when the JVM enables assertions; otherwise a null provider
        // is stored and fails later, inside get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert firebaseServiceProvider != null;
        this.firebaseServiceProvider = firebaseServiceProvider;
    }

    @Override
    public RadioPlayerPresenter get() {
        // Each call builds a new presenter from fresh provider values; this class keeps no
        // instance between calls.
        return MembersInjectors.injectMembers(
                membersInjector,
                new RadioPlayerPresenter(dataManagerProvider.get(), firebaseServiceProvider.get()));
    }

    public static Factory<RadioPlayerPresenter> create(
            MembersInjector<RadioPlayerPresenter> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<FirebaseService> firebaseServiceProvider) {
        return new PlaybackPresenter_Factory(membersInjector, dataManagerProvider, firebaseServiceProvider);
    }
}
