/*
 * Untyped Rx error mapper that casts its input to Throwable and passes it to a new
 * DataManager.SearchByGenreErrorFunc; create always returns one shared instance.
 */
package fm.castbox.radio.music.data;

import rx.functions.Func1;

final class SearchByGenreErrorFunc implements Func1 {
  private static final SearchByGenreErrorFunc instance = new SearchByGenreErrorFunc();

  private SearchByGenreErrorFunc() {
  }

  public static Func1 create() {
    return instance;
  }

  @Override
  public Object call(Object o) {
    return new DataManager.SearchByGenreErrorFunc().call((Throwable) o);
  }
}
