/*
 * Click listener that reports each click to the GrowingIO agent and then passes the clicked view
 * to DiscoverSearchResultsActivity.onBackClicked. The constructor is private, so instances come
 * only from create.
 */
package fm.castbox.radio.music.ui.radio.search;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DiscoverBackClickListener implements View.OnClickListener {
  private final DiscoverSearchResultsActivity activity;

  private DiscoverBackClickListener(DiscoverSearchResultsActivity activity) {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    // The analytics call runs before the activity callback, so the click is recorded even if the
    // callback finishes the activity.
    VdsAgent.onClick(this, view);
    activity.onBackClicked(view);
  }

  public static View.OnClickListener create(DiscoverSearchResultsActivity activity) {
    return new DiscoverBackClickListener(activity);
  }
}
