package fm.castbox.radio.music.player.ui;

import fm.castbox.radio.music.ui.base.BaseView;

/**
 * Marker view type for RadioPlayerPresenter; it adds no methods to BaseView.
 */
public interface PlayerView extends BaseView {
}
