/*
 * Shared RxJava error callback for the feature load, reached once the presenter's retries are used
 * up. It logs the throwable's message at debug level and changes no view state, so the screen
 * keeps whatever state it already shows.
 */
package fm.castbox.radio.music.ui.radio.home.feature;

import timber.log.Timber;

import rx.functions.Action1;

final class FeatureErrorAction implements Action1<Throwable> {
    private static final FeatureErrorAction INSTANCE = new FeatureErrorAction();

    private FeatureErrorAction() {
    }

    public static Action1<Throwable> instance() {
        return INSTANCE;
    }

    @Override public void call(Throwable throwable) {
        Timber.d("search throwable %s", throwable.getMessage());
    }
}
