/*
 * Wraps a CategoriesActivity as a view click listener: each click is first reported to VdsAgent
 * and then handed, with the clicked view, to the activity's onNavigationClick.
 */
package fm.castbox.radio.music.ui.radio.discover;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CategoriesClickListener implements View.OnClickListener {
  private final CategoriesActivity activity;

  private CategoriesClickListener(CategoriesActivity activity) {
    this.activity = activity;
  }

  @Override @Instrumented public void onClick(View view) {
    VdsAgent.onClick(this, view);
    activity.onNavigationClick(view);
  }

  public static View.OnClickListener create(CategoriesActivity activity) {
    return new CategoriesClickListener(activity);
  }
}
