/*
 * Untyped Rx mapper that casts each input to ApiResponse and returns what a new
 * DataManager.SearchByGenreFunc makes of it; create always returns one shared instance.
 */
package fm.castbox.radio.music.data;

import fm.castbox.radio.music.data.model.ApiResponse;

import rx.functions.Func1;

final class SearchByGenreFunc implements Func1 {
  private static final SearchByGenreFunc instance = new SearchByGenreFunc();

  private SearchByGenreFunc() {
  }

  public static Func1 create() {
    return instance;
  }

  @Override
  public Object call(Object o) {
    return new DataManager.SearchByGenreFunc().call((ApiResponse) o);
  }
}
