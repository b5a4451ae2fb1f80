/*
 * Shared, stateless RxJava error callback that casts its argument to Throwable and passes it to
 * MainPresenter.onCountryBundleError.
 */
package fm.castbox.radio.music.ui.main;

final class ErrorLogAction implements rx.functions.Action1 {

  private static final ErrorLogAction instance = new ErrorLogAction();

  private ErrorLogAction() {
  }

  public static rx.functions.Action1 getInstance() {
    return instance;
  }

  @Override public void call(Object o) {
    MainPresenter.onCountryBundleError((Throwable) o);
  }

}
