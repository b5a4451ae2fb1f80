/*
 * Click listener for the settings view. Each click is first reported to GrowingIO's VdsAgent and
 * then passed to MainActivity.onSettingsClick, which opens SettingsActivity.
 */
package fm.castbox.radio.music.ui.main;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class SettingsClickListener implements View.OnClickListener {
  private final MainActivity activity;

  private SettingsClickListener(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new SettingsClickListener(activity);
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    activity.onSettingsClick(view);
  }
}
