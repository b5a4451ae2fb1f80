/*
 * Untyped Rx mapper that casts each input to ApiResponse and returns a new
 * DataManager.LocationFunc's result; create always returns one shared instance.
 */
package fm.castbox.radio.music.data;

import fm.castbox.radio.music.data.model.ApiResponse;

import rx.functions.Func1;

final class LocationFunc implements Func1 {
  private static final LocationFunc instance = new LocationFunc();

  private LocationFunc() {
  }

  public static Func1 create() {
    return instance;
  }

  @Override
  public Object call(Object o) {
    return new DataManager.LocationFunc().call((ApiResponse) o);
  }
}
