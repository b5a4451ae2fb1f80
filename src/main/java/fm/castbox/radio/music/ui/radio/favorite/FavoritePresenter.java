package fm.castbox.radio.music.ui.radio.favorite;

import fm.castbox.radio.music.data.firebase.FirebaseService;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.ui.base.BasePresenter;
import fm.castbox.radio.music.ui.main.MainComponent;

import java.util.List;

import javax.inject.Inject;

/**
 * Thin wrapper over FirebaseService. It returns the list directly on the caller's thread and has
 * no subscriptions to end on detach.
 */
public class FavoritePresenter extends BasePresenter<MainComponent> {

  private final FirebaseService repository;

  @Inject
  public FavoritePresenter(FirebaseService repository) {
    this.repository = repository;
  }

  @Override public void attachView(MainComponent mvpView) {
    super.attachView(mvpView);
  }

  @Override public void detachView() {
    super.detachView();
  }

  public List<RadioChannel> getFavoriteChannels(){
    // Callers must handle null and empty results. FavoriteFragment shows the empty state for both.
    return repository.getFavRadioChannelList();
  }
}
