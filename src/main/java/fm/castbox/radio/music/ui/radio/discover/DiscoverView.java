package fm.castbox.radio.music.ui.radio.discover;

import fm.castbox.radio.music.ui.base.BaseView;

/**
 * View contract for the discover screen. It adds nothing beyond BaseView.
 */
public interface DiscoverView extends BaseView {
}
