/*
 * Click listener that forwards each click to AlarmActivity.onNavigationClick after passing it to
 * VdsAgent.onClick; the private constructor leaves the static create method as the only way to
 * build one.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class AlarmNavigationClickListener implements View.OnClickListener {
  private final AlarmActivity activity;

  private AlarmNavigationClickListener(AlarmActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AlarmActivity activity) {
    return new AlarmNavigationClickListener(activity);
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    activity.onNavigationClick(view);
  }
}
