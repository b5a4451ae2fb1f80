/*
 * Click listener that first passes each click to VdsAgent.onClick and then hands it to
 * AlarmActivity.onEditTimeClick; the constructor is private, so instances come only from create.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class AlarmEditTimeClickListener implements View.OnClickListener {
  private final AlarmActivity activity;

  private AlarmEditTimeClickListener(AlarmActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AlarmActivity activity) {
    return new AlarmEditTimeClickListener(activity);
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    activity.onEditTimeClick(view);
  }
}
