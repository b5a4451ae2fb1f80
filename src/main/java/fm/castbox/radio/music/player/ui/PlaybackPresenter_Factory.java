package fm.castbox.radio.music.player.ui;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.data.firebase.FirebaseService;

import javax.inject.Provider;

/**
 * Builds a new RadioPlayerPresenter on every get() call; nothing is cached here, so any reuse must
 * come from the component that wraps this factory.
 */
public final class PlaybackPresenter_Factory
        implements Factory<RadioPlayerPresenter> {
    private final MembersInjector<RadioPlayerPresenter> membersInjector;

    private final Provider<DataManager> prefsProvider;

    private final Provider<FirebaseService> historyProvider;

    public PlaybackPresenter_Factory(
            MembersInjector<RadioPlayerPresenter> membersInjector,
            Provider<DataManager> prefsProvider,
            Provider<FirebaseService> historyProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert historyProvider != null;
        this.historyProvider = historyProvider;
    }

    @Override
    public RadioPlayerPresenter get() {
        // Constructor arguments are fetched first and member injection runs on the finished
        // object, so injected fields are still unset while the constructor runs.
        return MembersInjectors.injectMembers(
                membersInjector,
                new RadioPlayerPresenter(prefsProvider.get(), historyProvider.get()));
    }

    public static Factory<RadioPlayerPresenter> create(
            MembersInjector<RadioPlayerPresenter> membersInjector,
            Provider<DataManager> prefsProvider,
            Provider<FirebaseService> historyProvider) {
        return new PlaybackPresenter_Factory(membersInjector, prefsProvider, historyProvider);
    }
}
