package fm.castbox.radio.music.player.service;

/**
 * Error handler for the channel update chain set up in MediaService.onCreate.
 */
final class ErrorLogAction implements rx.b.b_2 {

    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static rx.b.b_2 getInstance() {
        return INSTANCE;
    }

    // Errors are ignored.
    @Override public void call(Object throwable) {
    }
}
