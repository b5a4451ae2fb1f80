/*
 * Bridges the feature adapter's channel-click callback to the fragment: each click is forwarded
 * with the clicked view to FeatureFragment.openRadioChannel, which uses that view as the
 * transition's shared element.
 */
package fm.castbox.radio.music.ui.radio.home.feature;

import android.view.View;

import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.ui.base.listener.OnChannelClickListener;

final class RadioChannelClickBinder implements OnChannelClickListener {
    private final FeatureFragment fragment;

    private RadioChannelClickBinder(FeatureFragment fragment) {
        this.fragment = fragment;
    }

    public static OnChannelClickListener create(FeatureFragment fragment) {
        return new RadioChannelClickBinder(fragment);
    }

    @Override public void onChannelClick(View view, RadioChannel channel) {
        fragment.openRadioChannel(view, channel);
    }
}
