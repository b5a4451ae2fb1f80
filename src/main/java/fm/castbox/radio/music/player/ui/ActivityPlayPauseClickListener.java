/*
 * Click listener for the player activity that passes each click to VdsAgent.onClick and then
 * forwards the clicked view to RadioPlayerActivity.onFavoriteClick.
 */
package fm.castbox.radio.music.player.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ActivityPlayPauseClickListener implements View.OnClickListener {
  private final RadioPlayerActivity activity;

  private ActivityPlayPauseClickListener(RadioPlayerActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener of(RadioPlayerActivity activity) {
    return new ActivityPlayPauseClickListener(activity);
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    // Comes before the activity call, so the agent is reached even if onFavoriteClick throws.
    VdsAgent.onClick(this, view);
    activity.onFavoriteClick(view);
  }
}
