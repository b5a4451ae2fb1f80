/*
 * Despite the item name, each click on the bound view is sent to the activity's onCloseClicked,
 * after the VdsAgent.onClick hook sees it; the private constructor leaves create as the only way
 * to build one.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MoreAlarmFavoriteItemClickListener implements View.OnClickListener
{
  private final MoreAlarmFavoriteRadioActivity activity;

  private MoreAlarmFavoriteItemClickListener(MoreAlarmFavoriteRadioActivity activity)
  {
    this.activity = activity;
  }

  public static View.OnClickListener create(MoreAlarmFavoriteRadioActivity activity)
  {
    return new MoreAlarmFavoriteItemClickListener(activity);
  }

  @Override
  @Instrumented
  public void onClick(View view)
  {
      VdsAgent.onClick(this, view);
    this.activity.onCloseClicked(view);
  }
}
