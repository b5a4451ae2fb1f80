/*
 * Callbacks the search presenter uses to hand results to the screen: one page of channels, the
 * suggested keywords and radios, an empty result, or an error, along with what BaseView declares.
 */
package fm.castbox.radio.music.ui.radio.search;

import fm.castbox.radio.music.data.model.RadioChannelPage;
import fm.castbox.radio.music.data.model.SearchSuggestion;
import fm.castbox.radio.music.ui.base.BaseView;

public interface SearchMvpView extends BaseView {

    void showRadioChannels(RadioChannelPage radioChannels);

    void showTopKeywordsAndRadios(SearchSuggestion searchSuggestion);

    void showEmpty();

    void showError();
}
