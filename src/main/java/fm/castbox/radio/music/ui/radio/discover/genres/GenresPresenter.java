/*
 * Loads the discover genre list from DataManager off the main thread and hands each result to the
 * attached GenresView through ShowChannelsAction and onGenresLoaded. Every load subscription goes
 * into one CompositeSubscription. detachView unsubscribes it and replaces it, so the presenter can
 * be attached again later. loadGenres needs an attached view, because results are delivered to
 * getMvpView().
 */
package fm.castbox.radio.music.ui.radio.discover.genres;

import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.data.model.HomeLayout;
import fm.castbox.radio.music.ui.base.BasePresenter;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GenresPresenter extends BasePresenter<GenresView> {

  /**
   * Replaced rather than reused after unsubscribe, because an unsubscribed CompositeSubscription
   * immediately unsubscribes anything added to it later.
   */
  CompositeSubscription subscriptions = new CompositeSubscription();
  private final DataManager repository;

  @Inject
  public GenresPresenter(DataManager repository) {
    this.repository = repository;
  }

  @Override public void attachView(GenresView mvpView) {
    super.attachView(mvpView);
  }

  @Override public void detachView() {
    unsubscribe();
    super.detachView();
  }

  public void loadGenres() {

    timber.log.Timber.d("getDiscoverGenreList");
    // subscribeOn puts the request on the io scheduler and observeOn delivers on the main thread,
    // whatever their order in the chain. retry(3) resubscribes up to three times, so one load can
    // reach the repository four times before LogErrorAction logs the error.
    addSubscription(repository.getDiscoverGenreList()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .retry(3L)
        .subscribe(ShowChannelsAction.create(this), LogErrorAction.getInstance()));
  }

  void onGenresLoaded(HomeLayout mHomeLayout) {

    // A null layout is a failed load (DataManager turns errors into null): the error state.
    if (mHomeLayout == null) {
      getMvpView().hideLoading();
    } else {
      getMvpView().showRadioChannels(mHomeLayout);
    }

  }

  private void addSubscription(Subscription subscription) {
    subscriptions.add(subscription);
  }

  private void unsubscribe() {
    if (subscriptions != null) {
      subscriptions.unsubscribe();
      subscriptions = new CompositeSubscription();
    }
  }

}
