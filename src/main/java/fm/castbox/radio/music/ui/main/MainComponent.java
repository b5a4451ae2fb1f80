/*
 * Marker view type for the main screen; it adds nothing to BaseView.
 */
package fm.castbox.radio.music.ui.main;

import fm.castbox.radio.music.ui.base.BaseView;

public interface MainComponent extends BaseView {

}
