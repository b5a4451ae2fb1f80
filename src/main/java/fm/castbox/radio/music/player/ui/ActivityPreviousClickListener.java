/*
 * Click listener for the player activity that reports each click to VdsAgent.onClick and then
 * calls RadioPlayerActivity.onNavigationClick with the same view.
 */
package fm.castbox.radio.music.player.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ActivityPreviousClickListener implements View.OnClickListener {
  private final RadioPlayerActivity activity;

  private ActivityPreviousClickListener(RadioPlayerActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener of(RadioPlayerActivity activity) {
    return new ActivityPreviousClickListener(activity);
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    // Comes first, so the agent is reached even when onNavigationClick throws.
    VdsAgent.onClick(this, view);
    activity.onNavigationClick(view);
  }
}
