/*
 * Untyped Rx mapper from a title string to DataManager's CurrentSongFunc result for one URL; that
 * class is inner, so each call builds it on the held DataManager.
 */
package fm.castbox.radio.music.data;

import rx.functions.Func1;

final class CurrentSongFunc implements Func1 {
  private final DataManager dataManager;
  private final String url;

  private CurrentSongFunc(DataManager dataManager, String url) {
    this.dataManager = dataManager;
    this.url = url;
  }

  public static Func1 create(DataManager dataManager, String url) {
    return new CurrentSongFunc(dataManager, url);
  }

  @Override
  public Object call(Object title) {
    return dataManager.new CurrentSongFunc(url).call((String) title);
  }
}
