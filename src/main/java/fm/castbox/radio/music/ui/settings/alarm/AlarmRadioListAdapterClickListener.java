/*
 * Click listener holding one AlarmRadioListAdapter; each click is first reported through
 * VdsAgent.onClick and then passed with its view to the adapter's onMoreClicked. Instances come
 * only from create, since the constructor is private.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class AlarmRadioListAdapterClickListener implements View.OnClickListener
{
  private final AlarmRadioListAdapter adapter;

  private AlarmRadioListAdapterClickListener(AlarmRadioListAdapter adapter)
  {
    this.adapter = adapter;
  }

  public static View.OnClickListener create(AlarmRadioListAdapter adapter)
  {
    return new AlarmRadioListAdapterClickListener(adapter);
  }

  @Override
  @Instrumented
  public void onClick(View view)
  {
      VdsAgent.onClick(this, view);
    this.adapter.onMoreClicked(view);
  }
}
