/*
 * Contract the presenter renders into: besides the inherited view methods, it receives the loaded
 * page for display.
 */
package fm.castbox.radio.music.ui.radio.home.feature;

import fm.castbox.radio.music.data.model.DiscoverPage;
import fm.castbox.radio.music.ui.base.BaseView;

public interface FeatureView extends BaseView {

    void showRadioChannels(DiscoverPage discoverPage);
}
