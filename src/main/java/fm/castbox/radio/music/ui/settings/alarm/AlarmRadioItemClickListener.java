/*
 * Despite its name, this listener sends each click to the bound AlarmRadioActivity's
 * onNavigationClick, after first passing it to the VdsAgent hook; one instance serves one
 * activity.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class AlarmRadioItemClickListener implements View.OnClickListener
{
  private final AlarmRadioActivity activity;

  private AlarmRadioItemClickListener(AlarmRadioActivity activity)
  {
    this.activity = activity;
  }

  public static View.OnClickListener create(AlarmRadioActivity activity)
  {
    return new AlarmRadioItemClickListener(activity);
  }

  @Override
  @Instrumented
  public void onClick(View view)
  {
      VdsAgent.onClick(this, view);
    this.activity.onNavigationClick(view);
  }
}
