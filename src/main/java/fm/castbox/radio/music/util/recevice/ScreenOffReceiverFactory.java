/*
 * Dagger-style members injector that fills the two injected fields of ScreenOffReceiver from
 * providers. The constructor, or create(), stores the providers, and injectMembers then reads
 * both. The two static helpers each set one field from a provider passed in with the call.
 */
package fm.castbox.radio.music.util.recevice;

import fm.castbox.radio.music.data.firebase.RemoteConfigManager;
import fm.castbox.radio.music.data.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenOffReceiverFactory implements MembersInjector<ScreenOffReceiver> {

    private final Provider<PreferencesHelper> mPreferencesHelperProvider;
    private final Provider<RemoteConfigManager> mRemoteConfigProvider;

    public ScreenOffReceiverFactory(Provider<PreferencesHelper> mPreferencesHelperProvider,
                                    Provider<RemoteConfigManager> mRemoteConfigProvider) {

        // Both providers are required; a null one trips the assert when assertions are enabled.
        assert mPreferencesHelperProvider != null;
        this.mPreferencesHelperProvider = mPreferencesHelperProvider;
        assert mRemoteConfigProvider != null;
        this.mRemoteConfigProvider = mRemoteConfigProvider;
    }

    public static MembersInjector<ScreenOffReceiver> create(Provider<PreferencesHelper>
                                                                    mPreferencesHelperProvider,
                                                            Provider<RemoteConfigManager>
                                                                    mRemoteConfigProvider) {
        return new ScreenOffReceiverFactory(
                mPreferencesHelperProvider, mRemoteConfigProvider);
    }


    @Override
    public void injectMembers(ScreenOffReceiver instance) {
        // A null receiver fails fast with a descriptive NullPointerException instead of failing on
        // the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the providers again, so whether instances are shared depends on the
        // providers' scope.
        instance.mPreferencesHelper = mPreferencesHelperProvider.get();
        instance.mRemoteConfig = mRemoteConfigProvider.get();
    }

    /**
     * Sets only the preferences field and leaves mRemoteConfig untouched.
     */
    public static void injectMPreferencesHelper(ScreenOffReceiver instance,
                                                Provider<PreferencesHelper> mPreferencesHelperProvider) {
        instance.mPreferencesHelper = mPreferencesHelperProvider.get();
    }

    public static void injectMRemoteConfig(ScreenOffReceiver instance,
                                           Provider<RemoteConfigManager> mRemoteConfigProvider) {
        instance.mRemoteConfig = mRemoteConfigProvider.get();
    }
}
