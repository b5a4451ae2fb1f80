/*
 * Click listener bound to one AlarmActivity.DayView rather than to the activity: after
 * VdsAgent.onClick it calls that view's onDayClick, and instances come only from create.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DayViewClickListener implements View.OnClickListener {
  private final AlarmActivity.DayView dayView;

  private DayViewClickListener(AlarmActivity.DayView dayView) {
    this.dayView = dayView;
  }

  public static View.OnClickListener create(AlarmActivity.DayView dayView) {
    return new DayViewClickListener(dayView);
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    dayView.onDayClick(view);
  }
}
