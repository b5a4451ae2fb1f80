/*
 * Dialog cancel listener shared as a single instance from getInstance; it holds no state and only
 * logs a debug message when a dialog is cancelled.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnCancelListener {
  private static final CancelDialogListener instance = new CancelDialogListener();

  private CancelDialogListener() {
  }

  public static DialogInterface.OnCancelListener getInstance() {
    return instance;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    timber.log.Timber.d("onCancel...");
  }
}
