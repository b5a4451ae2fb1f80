/*
 * Adapts a click on a view of the player activity: each click is first passed to VdsAgent.onClick
 * and then forwarded, with the same view, to RadioPlayerActivity.onPlayPauseClick.
 */
package fm.castbox.radio.music.player.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ActivityChannelClickListener implements View.OnClickListener {
  private final RadioPlayerActivity activity;

  private ActivityChannelClickListener(RadioPlayerActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener of(RadioPlayerActivity activity) {
    return new ActivityChannelClickListener(activity);
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    // The agent call comes first, so it is reached even when the activity handler throws.
    VdsAgent.onClick(this, view);
    activity.onPlayPauseClick(view);
  }
}
