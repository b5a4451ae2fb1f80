/*
 * Side-effect step that swaps a RadioChannelResponse's channel list for the list
 * DataManager.sortByCover returns, changing the response in place; create makes a new instance per
 * DataManager.
 */
package fm.castbox.radio.music.data;

import fm.castbox.radio.music.data.model.RadioChannelResponse;

import rx.functions.Action1;

final class LocationAction implements Action1 {
  private final DataManager dataManager;

  private LocationAction(DataManager dataManager) {
    this.dataManager = dataManager;
  }

  public static Action1 create(DataManager dataManager) {
    return new LocationAction(dataManager);
  }

  @Override
  public void call(Object o) {
    ((RadioChannelResponse) o).setRadioChannels(dataManager.sortByCover(((RadioChannelResponse) o).getRadioChannels()));
  }
}
