/*
 * Maps a Throwable to its message, which may be null; create always returns the same stateless
 * instance.
 */
package fm.castbox.radio.music.data;

import rx.functions.Func1;

final class ErrorMessageFunc implements Func1 {
  private static final ErrorMessageFunc instance = new ErrorMessageFunc();

  private ErrorMessageFunc() {
  }

  public static Func1 create() {
    return instance;
  }

  @Override
  public Object call(Object o) {
    return ((Throwable) o).getMessage();
  }
}
