/*
 * Untyped Rx mapper that casts each input to ApiResponse and returns what a new
 * DataManager.RadioChannelFunc makes of it; create always returns one shared instance.
 */
package fm.castbox.radio.music.data;

import fm.castbox.radio.music.data.model.ApiResponse;

import rx.functions.Func1;

final class RadioChannelFunc implements Func1 {
  private static final RadioChannelFunc instance = new RadioChannelFunc();

  private RadioChannelFunc() {
  }

  public static Func1 create() {
    return instance;
  }

  @Override
  public Object call(Object o) {
    return new DataManager.RadioChannelFunc().call((ApiResponse) o);
  }
}
