/*
 * Side-effect step that swaps a RadioChannelPage's channel list for the list
 * DataManager.sortByCover returns, changing the page in place; create makes a new instance per
 * DataManager.
 */
package fm.castbox.radio.music.data;

import fm.castbox.radio.music.data.model.RadioChannelPage;

import rx.functions.Action1;

final class SearchRadioAction implements Action1 {
  private final DataManager dataManager;

  private SearchRadioAction(DataManager dataManager) {
    this.dataManager = dataManager;
  }

  public static Action1 create(DataManager dataManager) {
    return new SearchRadioAction(dataManager);
  }

  @Override
  public void call(Object o) {
    ((RadioChannelPage) o).setRadioChannels(dataManager.sortByCover(((RadioChannelPage) o).getRadioChannels()));
  }
}
