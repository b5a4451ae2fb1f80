package fm.castbox.radio.music.ui.radio.discover;

import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.data.model.Category;
import fm.castbox.radio.music.ui.base.BasePresenter;
import fm.castbox.radio.music.util.RxUtils;

import javax.inject.Inject;

public class DiscoverPresenter extends BasePresenter<DiscoverView> {

  private final DataManager dataManager;

  @Inject public DiscoverPresenter(DataManager dataManager) {
    this.dataManager = dataManager;
  }

  @Override public void attachView(DiscoverView view) {
    super.attachView(view);
  }

  @Override public void detachView() {
    super.detachView();

    // Ends any pending load so it cannot deliver to a view that is gone.
    if (subscription != null) subscription.unsubscribe();
  }

  public void loadGenresTopics(Category.CategoryType type) {
    // Must be called while a view is attached; this is checked before anything else.
    checkViewAttached();

    // Any earlier subscription is released before a new load begins.
    RxUtils.unsubscribe(subscription);

    timber.log.Timber.d("loadDiscoverGenresTopics type %s", type);

  }

  private rx.Subscription subscription;
}
