/*
 * Click listener bound to one CountryAdapter.Item. Each instance keeps the adapter and the item it
 * was created for, reports the click to VdsAgent, and then passes both the item and the view to
 * adapter.onItemClick.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CountryItemClickListener implements View.OnClickListener {
  private final CountryAdapter adapter;
  private final CountryAdapter.Item item;

  private CountryItemClickListener(CountryAdapter adapter, CountryAdapter.Item item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this,view);
    adapter.onItemClick(item, view);
  }

  public static View.OnClickListener create(CountryAdapter adapter, CountryAdapter.Item item) {
    return new CountryItemClickListener(adapter, item);
  }
}
