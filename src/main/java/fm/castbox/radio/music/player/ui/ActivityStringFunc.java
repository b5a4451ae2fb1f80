/*
 * Rx Func1 that casts each value to String and returns what RadioPlayerActivity.createLinkSpan
 * makes from it; a non-String value fails with ClassCastException.
 */
package fm.castbox.radio.music.player.ui;

import rx.functions.Func1;

final class ActivityStringFunc implements Func1 {
  private final RadioPlayerActivity activity;

  private ActivityStringFunc(RadioPlayerActivity activity) {
    this.activity = activity;
  }

  public static Func1 of(RadioPlayerActivity activity) {
    return new ActivityStringFunc(activity);
  }

  @Override
  public Object call(Object value) {
    return activity.createLinkSpan((String) value);
  }
}
