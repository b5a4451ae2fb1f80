/*
 * Click listener for the player activity that passes each click to VdsAgent.onClick and then calls
 * RadioPlayerActivity.onSleepTimeClick with the clicked view.
 */
package fm.castbox.radio.music.player.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ActivityNextClickListener implements View.OnClickListener {
  private final RadioPlayerActivity activity;

  private ActivityNextClickListener(RadioPlayerActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener of(RadioPlayerActivity activity) {
    return new ActivityNextClickListener(activity);
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    // Comes first, so the agent is reached even when onSleepTimeClick throws.
    VdsAgent.onClick(this, view);
    activity.onSleepTimeClick(view);
  }
}
