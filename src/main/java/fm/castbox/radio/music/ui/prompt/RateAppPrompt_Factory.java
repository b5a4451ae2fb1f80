/*
 * Constructs RateAppPrompt from PreferencesHelper and NotificationHelper providers. Each get()
 * builds a new prompt, and because the constructor stores a first-start date when none exists,
 * get() can write to preferences.
 */
package fm.castbox.radio.music.ui.prompt;

import dagger.internal.Factory;

import fm.castbox.radio.music.data.local.PreferencesHelper;

import javax.inject.Provider;

public final class RateAppPrompt_Factory
        implements Factory<RateAppPrompt> {
    private final Provider<PreferencesHelper> prefsProvider;

    private final Provider<NotificationHelper> notificationHelperProvider;

    public RateAppPrompt_Factory(
            Provider<PreferencesHelper> prefsProvider,
            Provider<NotificationHelper> notificationHelperProvider) {
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert notificationHelperProvider != null;
        this.notificationHelperProvider = notificationHelperProvider;
    }

    @Override
    public RateAppPrompt get() {
        // The provider order matches the constructor's parameter order.
        return new RateAppPrompt(
                prefsProvider.get(), notificationHelperProvider.get());
    }

    public static Factory<RateAppPrompt> create(
            Provider<PreferencesHelper> prefsProvider, Provider<NotificationHelper> notificationHelperProvider) {
        return new RateAppPrompt_Factory(prefsProvider, notificationHelperProvider);
    }
}
