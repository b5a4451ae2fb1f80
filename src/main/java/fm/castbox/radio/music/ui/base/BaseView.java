/*
 * Contract for views that can show and hide a loading indicator.
 */
package fm.castbox.radio.music.ui.base;

public interface BaseView {

    void showLoading();

    void hideLoading();
}
