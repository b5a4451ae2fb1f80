/*
 * Untyped Rx error mapper that casts its input to Throwable and passes it to a new
 * DataManager.UpdateCountryErrorFunc; create always returns one shared instance.
 */
package fm.castbox.radio.music.data;

import rx.functions.Func1;

final class UpdateCountryErrorFunc implements Func1 {
  private static final UpdateCountryErrorFunc instance = new UpdateCountryErrorFunc();

  private UpdateCountryErrorFunc() {
  }

  public static Func1 create() {
    return instance;
  }

  @Override
  public Object call(Object o) {
    return new DataManager.UpdateCountryErrorFunc().call((Throwable) o);
  }
}
