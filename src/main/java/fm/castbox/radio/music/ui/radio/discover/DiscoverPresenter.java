/*
 * Loads the discover genre list through DataManager and gives the attached view the categories of
 * one requested type. Each load replaces the previous subscription, and detaching the view
 * unsubscribes it, so detaching cancels a load that is still running. loadGenresTopics calls
 * checkViewAttached before anything else, so the view must be attached first.
 */
package fm.castbox.radio.music.ui.radio.discover;

import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.data.model.Category;
import fm.castbox.radio.music.data.model.HomeLayout;
import fm.castbox.radio.music.ui.base.BasePresenter;
import fm.castbox.radio.music.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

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

    if (subscription != null) subscription.unsubscribe();
  }

  public void loadGenresTopics(Category.CategoryType type) {
    checkViewAttached();

    // Cancels any earlier load so that only the latest request's result reaches the view.
    RxUtils.unsubscribe(subscription);

    timber.log.Timber.d("loadDiscoverGenresTopics type %s", type);
    // The work runs on an io thread and the result is delivered on the main thread. Errors are
    // only logged, so the view receives nothing when a load fails.
    subscription = dataManager.getDiscoverGenreList()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(layout -> getMvpView().showGenresTopics(type, categoriesOf(layout, type)),
            e -> timber.log.Timber.e(e, "loadDiscoverGenresTopics"));
  }

  // The genre list's table holds every category; a failed load (null) gives none.
  static List<Category> categoriesOf(HomeLayout layout, Category.CategoryType type) {
    List<Category> categories = new ArrayList<>();
    if (layout != null) {
      for (Category category : layout.getTable().getList()) {
        // The enum constant's name is compared with the category's type string, ignoring case; for
        // example, a constant named ABC matches the type strings "abc" and "Abc".
        if (type.name().equalsIgnoreCase(category.getType())) categories.add(category);
      }
    }
    return categories;
  }

  /**
   * Holds the current load; it is replaced on each loadGenresTopics call and unsubscribed in
   * detachView.
   */
  private rx.Subscription subscription;
}
