/*
 * Untyped Rx error mapper that passes the Throwable to a new DataManager.TopKeywordsErrorFunc;
 * create always returns one shared instance.
 */
package fm.castbox.radio.music.data;

import rx.functions.Func1;

final class TopKeywordsErrorFunc implements Func1 {
  private static final TopKeywordsErrorFunc instance = new TopKeywordsErrorFunc();

  private TopKeywordsErrorFunc() {
  }

  public static Func1 create() {
    return instance;
  }

  @Override
  public Object call(Object o) {
    return new DataManager.TopKeywordsErrorFunc().call((Throwable) o);
  }
}
