/*
 * Click listener tied to one MoreAlarmFavoriteRadioActivity that hands each click to
 * VdsAgent.onClick and then to the activity's onRetryClicked along with the clicked view.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MoreAlarmFavoriteRetryClickListener implements View.OnClickListener
{
  private final MoreAlarmFavoriteRadioActivity activity;

  private MoreAlarmFavoriteRetryClickListener(MoreAlarmFavoriteRadioActivity activity)
  {
    this.activity = activity;
  }

  public static View.OnClickListener create(MoreAlarmFavoriteRadioActivity activity)
  {
    return new MoreAlarmFavoriteRetryClickListener(activity);
  }

  @Override
  @Instrumented
  public void onClick(View view)
  {
      VdsAgent.onClick(this, view);
    this.activity.onRetryClicked(view);
  }
}
