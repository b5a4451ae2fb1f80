/*
 * Presenter for the main screen. It refreshes the country bundle in the background, forwards
 * favourite and history subscriptions to the channel store, and reads and writes a few preference
 * flags. loadCountries runs the update on an IO thread and delivers the list on the Android main
 * thread to UpdateCountriesAction, which calls saveCountries; failures go through ErrorLogAction
 * to onCountryBundleError. Load subscriptions are kept in a composite that detachView cancels.
 */
package fm.castbox.radio.music.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.data.DataService;
import fm.castbox.radio.music.data.firebase.FirebaseService;
import fm.castbox.radio.music.data.firebase.RemoteConfigManager;
import fm.castbox.radio.music.data.local.PreferencesHelper;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.ui.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.schedulers.Schedulers;

public class MainPresenter extends BasePresenter<MainComponent> {

  private final DataManager dataManager;
  private final DataService countryStore;
  private final FirebaseService channelStore;
  private final RemoteConfigManager appConfig;
  private final PreferencesHelper preferences;

  /**
   * Holds the subscriptions of loads that are still running, so that detachView can cancel them
   * all at once.
   */
  rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

  @Inject
  public MainPresenter(DataManager dataManager, DataService countryStore,
      FirebaseService channelStore, RemoteConfigManager appConfig,
      PreferencesHelper preferences) {
    this.dataManager = dataManager;
    this.countryStore = countryStore;
    this.channelStore = channelStore;
    this.appConfig = appConfig;
    this.preferences = preferences;
  }

  public FirebaseService getChannelStore() {
    return channelStore;
  }

  @Override public void attachView(MainComponent view) {
    super.attachView(view);
  }

  @Override public void detachView() {
    // Cancelling first stops a pending country update from calling back after the view is gone.
    // Every detach also resets the played-activity flag to false.
    clearSubscriptions();
    setRadioPlayedActivityOpened(false);
    super.detachView();
  }

  public void loadCountries() {
    addSubscription(dataManager.updateCountryBundle().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(UpdateCountriesAction.create(this), ErrorLogAction.getInstance()));
  }

  /**
   * Package-private so that UpdateCountriesAction can pass it the list emitted by the bundle
   * update.
   */
  void saveCountries(List countries) {
    countryStore.updateCountryBundle(countries);
  }

  // Errors from the country bundle update are ignored.
  static void onCountryBundleError(Throwable e) {
  }

  private void addSubscription(Subscription s) {
    subscriptions.add(s);
  }

  private void clearSubscriptions() {
    if (subscriptions != null) {
      subscriptions.unsubscribe();
      // An unsubscribed CompositeSubscription unsubscribes anything added to it later, so a fresh
      // one is needed for loads made after the view is attached again.
      subscriptions = new rx.subscriptions.CompositeSubscription();
    }
  }

  public void subscribeHisList(com.google.firebase.auth.FirebaseUser user) {
    channelStore.hisListSubscription(user);
  }

  public void subscribeFavList(com.google.firebase.auth.FirebaseUser user) {
    channelStore.favListSubscription(user);
  }

  public List<RadioChannel> getFavoriteChannels() {
    return channelStore.getFavRadioChannelList();
  }

  boolean shouldShowSplash(Context context) {
    long interval = appConfig.getLong("splash_display_interval");
    SharedPreferences prefs =
        context.getSharedPreferences("prefMainActivity", Activity.MODE_PRIVATE);
    // A missing timestamp reads as 0, so on a first run the gap is the whole current time, and the
    // splash shows unless the interval is larger than that.
    long previous = prefs.getLong("splash_display_interval", 0);
    long current = System.currentTimeMillis();
    // The interval is read as seconds: 3600 becomes 3,600,000 ms, so the splash shows again only
    // after more than an hour between timestamps. Math.abs also counts a clock set backwards as
    // elapsed time.
    if (Math.abs(previous - current) > interval * 1000) {
      // Only a shown splash stores the time, so the interval counts from the last display rather
      // than from the last check.
      prefs.edit().putLong("splash_display_interval", current).apply();
      return true;
    }
    return false;
  }

  public boolean isRadioPlayedActivityOpened() {
    return dataManager.getPreferencesHelper().getRadioPlayedActivityOpened();
  }

  public void setRadioPlayedActivityOpened(boolean opened) {
    dataManager.getPreferencesHelper().setRadioPlayedActivityOpened(opened);
  }

  public boolean isScreenLockEnabled() {
    return preferences.getScreenLockEnable();
  }
}
