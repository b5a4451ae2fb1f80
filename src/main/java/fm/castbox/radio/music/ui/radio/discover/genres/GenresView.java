/*
 * Contract the presenter calls back into; showRadioChannels only receives a non-null HomeLayout.
 */
package fm.castbox.radio.music.ui.radio.discover.genres;

import fm.castbox.radio.music.data.model.HomeLayout;
import fm.castbox.radio.music.ui.base.BaseView;

public interface GenresView extends BaseView {
  void showRadioChannels(HomeLayout homeLayout);
}
