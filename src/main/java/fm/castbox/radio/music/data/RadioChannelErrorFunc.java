/*
 * Untyped Rx error mapper that passes the Throwable to a new DataManager.RadioChannelErrorFunc;
 * create always returns one shared instance.
 */
package fm.castbox.radio.music.data;

import rx.functions.Func1;

final class RadioChannelErrorFunc implements Func1 {
  private static final RadioChannelErrorFunc instance = new RadioChannelErrorFunc();

  private RadioChannelErrorFunc() {
  }

  public static Func1 create() {
    return instance;
  }

  @Override
  public Object call(Object o) {
    return new DataManager.RadioChannelErrorFunc().call((Throwable) o);
  }
}
