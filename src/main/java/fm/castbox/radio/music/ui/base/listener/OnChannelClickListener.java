package fm.castbox.radio.music.ui.base.listener;

import android.view.View;

import fm.castbox.radio.music.data.model.RadioChannel;

/**
 * Callback invoked when a radio channel item has been clicked.
 */
public interface OnChannelClickListener {
    /**
     * channel is the radio channel bound to the clicked item.
     */
    void onChannelClick(View v, RadioChannel channel);
}
