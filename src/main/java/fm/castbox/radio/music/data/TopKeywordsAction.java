/*
 * Side-effect step that swaps a SearchSuggestion's top radios for the list DataManager.sortByCover
 * returns, changing the suggestion in place; create makes a new instance per DataManager.
 */
package fm.castbox.radio.music.data;

import fm.castbox.radio.music.data.model.SearchSuggestion;

import rx.functions.Action1;

final class TopKeywordsAction implements Action1 {
  private final DataManager dataManager;

  private TopKeywordsAction(DataManager dataManager) {
    this.dataManager = dataManager;
  }

  public static Action1 create(DataManager dataManager) {
    return new TopKeywordsAction(dataManager);
  }

  @Override
  public void call(Object o) {
    ((SearchSuggestion) o).setTopRadios(dataManager.sortByCover(((SearchSuggestion) o).getTopRadios()));
  }
}
