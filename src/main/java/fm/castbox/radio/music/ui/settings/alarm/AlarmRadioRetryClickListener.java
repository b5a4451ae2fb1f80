/*
 * Click listener for one AlarmRadioActivity: each click goes first to VdsAgent.onClick and then to
 * the activity's onRetryClick, a separate target from the onRetryErrorClick used by
 * AlarmRadioClickListener.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class AlarmRadioRetryClickListener implements View.OnClickListener
{
  private final AlarmRadioActivity activity;

  private AlarmRadioRetryClickListener(AlarmRadioActivity activity)
  {
    this.activity = activity;
  }

  public static View.OnClickListener create(AlarmRadioActivity activity)
  {
    return new AlarmRadioRetryClickListener(activity);
  }

  @Override
  @Instrumented
  public void onClick(View view)
  {
      VdsAgent.onClick(this, view);
    this.activity.onRetryClick(view);
  }
}
