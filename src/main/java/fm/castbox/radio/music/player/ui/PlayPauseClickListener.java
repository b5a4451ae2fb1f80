/*
 * Set on the fragment's play/pause button by bindControls; each click is handed to
 * VdsAgent.onClick and then to PlaybackControlsFragment.onPlayPauseClick, which toggles playback
 * through the player manager.
 */
package fm.castbox.radio.music.player.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class PlayPauseClickListener implements View.OnClickListener {
  private final PlaybackControlsFragment fragment;

  private PlayPauseClickListener(PlaybackControlsFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener of(PlaybackControlsFragment fragment) {
    return new PlayPauseClickListener(fragment);
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    fragment.onPlayPauseClick(view);
  }
}
