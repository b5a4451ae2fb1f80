/*
 * Unsubscribes only when the subscription is non-null and still subscribed, so a null subscription
 * or a repeated call does nothing.
 */
package fm.castbox.radio.music.util;

import rx.Subscription;

public class RxUtils {

    public static void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
