/*
 * Adapts an untyped Rx error handler to DataManager's CurrentSongErrorFunc, building a fresh one
 * with the stored URL on every call.
 */
package fm.castbox.radio.music.data;

import rx.functions.Func1;

final class CurrentSongErrorFunc implements Func1 {
  private final String url;

  private CurrentSongErrorFunc(String url) {
    this.url = url;
  }

  public static Func1 create(String url) {
    return new CurrentSongErrorFunc(url);
  }

  @Override
  public Object call(Object throwable) {
    return new DataManager.CurrentSongErrorFunc(url).call((Throwable) throwable);
  }
}
