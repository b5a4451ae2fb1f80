/*
 * Untyped Rx error mapper that passes the Throwable to a new DataManager.LocationErrorFunc; create
 * always returns one shared instance.
 */
package fm.castbox.radio.music.data;

import rx.functions.Func1;

final class LocationErrorFunc implements Func1 {
  private static final LocationErrorFunc instance = new LocationErrorFunc();

  private LocationErrorFunc() {
  }

  public static Func1 create() {
    return instance;
  }

  @Override
  public Object call(Object o) {
    return new DataManager.LocationErrorFunc().call((Throwable) o);
  }
}
