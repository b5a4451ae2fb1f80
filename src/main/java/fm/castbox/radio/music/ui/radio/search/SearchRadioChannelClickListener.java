/*
 * Adapts the grid adapter's channel clicks to SearchActivity.openChannel, passing the tapped view
 * as the shared element. Instances come only from create.
 */
package fm.castbox.radio.music.ui.radio.search;

import android.view.View;

import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.ui.base.listener.OnChannelClickListener;

final class SearchRadioChannelClickListener implements OnChannelClickListener {
  private final SearchActivity activity;

  private SearchRadioChannelClickListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChannelClick(View view, RadioChannel channel) {
    activity.openChannel(view, channel);
  }

  public static OnChannelClickListener create(SearchActivity activity) {
    return new SearchRadioChannelClickListener(activity);
  }
}
