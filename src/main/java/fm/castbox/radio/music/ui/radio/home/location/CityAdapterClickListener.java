/*
 * Forwards a view click to LocationChooseDialogCityAdapter.onAllClicked after first reporting it
 * to VdsAgent.onClick. The constructor is private, so instances come only from the static create
 * method.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CityAdapterClickListener implements View.OnClickListener {
  private final LocationChooseDialogCityAdapter adapter;

  private CityAdapterClickListener(LocationChooseDialogCityAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    // The click is reported before the adapter handles it.
    VdsAgent.onClick(this,view);
    adapter.onAllClicked(view);
  }

  public static View.OnClickListener create(LocationChooseDialogCityAdapter adapter) {
    return new CityAdapterClickListener(adapter);
  }
}
