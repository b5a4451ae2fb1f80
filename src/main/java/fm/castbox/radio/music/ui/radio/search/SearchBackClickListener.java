/*
 * Toolbar navigation click listener that reports the click to the GrowingIO agent and then calls
 * SearchActivity.onNavigateBack, which finishes the screen. Instances come only from create.
 */
package fm.castbox.radio.music.ui.radio.search;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class SearchBackClickListener implements View.OnClickListener {
  private final SearchActivity activity;

  private SearchBackClickListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    activity.onNavigateBack(view);
  }

  public static View.OnClickListener create(SearchActivity activity) {
    return new SearchBackClickListener(activity);
  }
}
