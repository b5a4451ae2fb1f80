/*
 * Untyped Rx error mapper that casts its input to Throwable and hands it to a new
 * DataManager.DiscoverGenreErrorFunc; create always returns one shared instance.
 */
package fm.castbox.radio.music.data;

import rx.functions.Func1;

final class DiscoverGenreErrorFunc implements Func1 {
  private static final DiscoverGenreErrorFunc instance = new DiscoverGenreErrorFunc();

  private DiscoverGenreErrorFunc() {
  }

  public static Func1 create() {
    return instance;
  }

  @Override
  public Object call(Object o) {
    return new DataManager.DiscoverGenreErrorFunc().call((Throwable) o);
  }
}
