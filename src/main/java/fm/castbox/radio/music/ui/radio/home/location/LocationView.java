/*
 * Contract the location presenter drives: BaseView's loading calls plus showLocation for a loaded
 * response.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import fm.castbox.radio.music.data.model.RadioChannelResponse;
import fm.castbox.radio.music.ui.base.BaseView;

public interface LocationView extends BaseView {

    void showLocation(RadioChannelResponse radioChannels);
}
