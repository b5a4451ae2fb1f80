package fm.castbox.radio.music.ui.main;

/**
 * A single shared instance; it sends every error to MainPresenter.onCountryBundleError.
 */
final class ErrorLogAction implements rx.b.b_2 {

  private static final ErrorLogAction instance = new ErrorLogAction();

  private ErrorLogAction() {
  }

  public static rx.b.b_2 getInstance() {
    return instance;
  }

  @Override public void call(Object o) {
    MainPresenter.onCountryBundleError((Throwable) o);
  }

}
