/*
 * Stateless singleton used as the error callback of MediaService's channel subscription; after any
 * error Rx delivers no more items.
 */
package fm.castbox.radio.music.player.service;

final class ErrorLogAction implements rx.functions.Action1 {

    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    // Errors are ignored.
    @Override public void call(Object throwable) {
    }
}
