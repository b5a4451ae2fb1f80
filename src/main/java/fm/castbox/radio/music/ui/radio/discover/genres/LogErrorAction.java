/*
 * Shared, stateless error callback for the genre load that logs the throwable's message at debug
 * level.
 */
package fm.castbox.radio.music.ui.radio.discover.genres;

import rx.functions.Action1;

final class LogErrorAction implements Action1 {
  private static final LogErrorAction instance = new LogErrorAction();

  private LogErrorAction() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object throwable) {
    // The raw Action1 forces this cast; RxJava passes only Throwables to an error action.
    timber.log.Timber.d("search throwable %s", ((Throwable) throwable).getMessage());
  }
}
