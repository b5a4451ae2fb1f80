/*
 * Untyped Rx error mapper that passes the Throwable to a new DataManager.StatsPlayErrorFunc;
 * create always returns one shared instance.
 */
package fm.castbox.radio.music.data;

import rx.functions.Func1;

final class StatsPlayErrorFunc implements Func1 {
  private static final StatsPlayErrorFunc instance = new StatsPlayErrorFunc();

  private StatsPlayErrorFunc() {
  }

  public static Func1 create() {
    return instance;
  }

  @Override
  public Object call(Object o) {
    return new DataManager.StatsPlayErrorFunc().call((Throwable) o);
  }
}
