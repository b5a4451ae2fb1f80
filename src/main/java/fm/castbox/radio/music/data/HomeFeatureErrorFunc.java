/*
 * Untyped Rx error mapper that passes the Throwable to a new DataManager.HomeFeatureErrorFunc;
 * create always returns one shared instance.
 */
package fm.castbox.radio.music.data;

import rx.functions.Func1;

final class HomeFeatureErrorFunc implements Func1 {
  private static final HomeFeatureErrorFunc instance = new HomeFeatureErrorFunc();

  private HomeFeatureErrorFunc() {
  }

  public static Func1 create() {
    return instance;
  }

  @Override
  public Object call(Object o) {
    return new DataManager.HomeFeatureErrorFunc().call((Throwable) o);
  }
}
