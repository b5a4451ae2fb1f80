/*
 * Click listener for PlaybackControlsFragment: each click goes to VdsAgent.onClick and then to the
 * fragment's onChannelClick. The fragment sets it on its whole root layout in onCreateView.
 */
package fm.castbox.radio.music.player.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ChannelClickListener implements View.OnClickListener {
  private final PlaybackControlsFragment fragment;

  private ChannelClickListener(PlaybackControlsFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener of(PlaybackControlsFragment fragment) {
    return new ChannelClickListener(fragment);
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    fragment.onChannelClick(view);
  }
}
