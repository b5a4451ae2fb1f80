/*
 * Adapts the channel-click callback to the location fragment: create captures a LocationFragment,
 * and every click passes the view and channel straight to its openRadioChannel.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import android.view.View;

import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.ui.base.listener.OnChannelClickListener;

final class RadioChannelClickListener implements OnChannelClickListener {
    private final LocationFragment fragment;

    private RadioChannelClickListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    public static OnChannelClickListener create(LocationFragment fragment) {
        return new RadioChannelClickListener(fragment);
    }

    @Override
    public void onChannelClick(View view, RadioChannel radioChannel) {
        this.fragment.openRadioChannel(view, radioChannel);
    }
}
