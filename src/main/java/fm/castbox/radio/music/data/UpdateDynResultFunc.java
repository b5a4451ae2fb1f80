/*
 * Untyped Rx mapper over a Void value, which can only be null, passed to a new
 * DataManager.UpdateDynResultFunc; create always returns one shared instance.
 */
package fm.castbox.radio.music.data;

import rx.functions.Func1;

final class UpdateDynResultFunc implements Func1 {
  private static final UpdateDynResultFunc instance = new UpdateDynResultFunc();

  private UpdateDynResultFunc() {
  }

  public static Func1 create() {
    return instance;
  }

  @Override
  public Object call(Object o) {
    return new DataManager.UpdateDynResultFunc().call((Void) o);
  }
}
