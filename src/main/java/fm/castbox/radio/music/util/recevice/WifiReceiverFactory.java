/*
 * Dagger-style members injector that sets WifiReceiver's single injected field, the RateAppPrompt,
 * from a stored provider; the static helper does the same with a provider passed in with each
 * call.
 */
package fm.castbox.radio.music.util.recevice;

import fm.castbox.radio.music.ui.prompt.RateAppPrompt;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WifiReceiverFactory implements MembersInjector<WifiReceiver> {

    private final Provider<RateAppPrompt> localNotificationProvider;

    public WifiReceiverFactory(Provider<RateAppPrompt> localNotificationProvider) {

        assert localNotificationProvider != null;
        this.localNotificationProvider = localNotificationProvider;
    }

    public static MembersInjector<WifiReceiver> create(Provider<RateAppPrompt>
                                                               localNotificationProvider) {
        return new WifiReceiverFactory(localNotificationProvider);
    }


    @Override
    public void injectMembers(WifiReceiver instance) {
        // Rejects a null receiver with a descriptive NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Takes a value from the provider on each injection, so sharing depends on the provider's
        // scope.
        instance.localNotification = localNotificationProvider.get();
    }

    public static void injectLocalNotification(WifiReceiver instance,
                                               Provider<RateAppPrompt> localNotificationProvider) {
        instance.localNotification = localNotificationProvider.get();
    }
}
