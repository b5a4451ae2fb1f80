/*
 * Dismiss listener that forwards the dismissed dialog to AlarmActivity.onTimePickerDismiss; as an
 * Android dismiss listener, it runs however the dialog closes, cancel included.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnDismissListener {
  private final AlarmActivity activity;

  private DismissDialogListener(AlarmActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnDismissListener create(AlarmActivity activity) {
    return new DismissDialogListener(activity);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    activity.onTimePickerDismiss(dialog);
  }
}
