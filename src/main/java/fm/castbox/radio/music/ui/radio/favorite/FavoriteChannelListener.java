/*
 * Item-click listener for the favourites grid that forwards the clicked view and channel to
 * FavoriteFragment.onChannelClick, which opens the channel with a shared-element transition.
 */
package fm.castbox.radio.music.ui.radio.favorite;

import android.view.View;

import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.ui.base.listener.OnChannelClickListener;

final class FavoriteChannelListener implements OnChannelClickListener {
  private final FavoriteFragment fragment;

  private FavoriteChannelListener(FavoriteFragment fragment) {
    this.fragment = fragment;
  }

  public static OnChannelClickListener create(FavoriteFragment fragment) {
    return new FavoriteChannelListener(fragment);
  }

  @Override
  public void onChannelClick(View view, RadioChannel channel) {
    fragment.onChannelClick(view, channel);
  }
}
