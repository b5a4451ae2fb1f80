package fm.castbox.radio.music.ui.splash;

import rx.functions.Action1;

final class IgnoreErrorAction implements Action1 {
    /**
     * Stateless, so one shared instance serves every back press.
     */
    private static final IgnoreErrorAction instance = new IgnoreErrorAction();

    private IgnoreErrorAction() {
    }

    @Override
    public void call(Object throwable) {
        // Errors of the back press timer are ignored.
    }

    public static Action1 getInstance() {
        return instance;
    }
}
