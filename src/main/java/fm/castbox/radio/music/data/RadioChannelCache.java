/*
 * Looks up the song now playing on radio channels and shares it over the event bus. Channel
 * events, single or as lists paced one per 10 seconds, all go into one subject. The pipeline built
 * in onCreate reposts a recent cached result, throttles repeat lookups per channel key, fetches
 * the current song from the first resource URL, caches and posts it as SongInfo, and sends
 * non-empty titles to updateDyn. onCreate must run before events count, and onTerminate undoes it.
 */
package fm.castbox.radio.music.data;

import android.text.TextUtils;

import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.util.EventBusManager;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

@Singleton
public class RadioChannelCache {

  /**
   * Fed on the main thread by both event handlers; a PublishSubject replays nothing, so channels
   * sent before onCreate subscribes are lost.
   */
  private PublishSubject<RadioChannel> mSubject = PublishSubject.create();
  private Subscription mSubscription;
  private CompositeSubscription subscriptions = new CompositeSubscription();
  /**
   * Latest SongInfo per channel key; read on the main thread by the first two steps and written
   * from the io thread after each lookup.
   */
  private ConcurrentHashMap<String, SongInfo> mKeys = new ConcurrentHashMap<>();

  private EventBusManager mBus;
  private DataManager mDataManager;

  @Inject
  public RadioChannelCache(EventBusManager bus, DataManager dataManager) {

    mBus = bus;
    mDataManager = dataManager;
  }

  public void onCreate() {

    mBus.register(this);

    // An error reaching the final subscriber ends this subscription, so no channel is looked up
    // again until onCreate runs anew.
    mSubscription = mSubject
        // Re-post the cached song info while it is at most a minute old
        .doOnNext(radioChannel -> {
          if (mKeys.containsKey(radioChannel.getKey())) {
            // Example: cached at 100000 ms and now 130000 gives 30000, so it is reposted; at
            // 170000 the gap is 70000 and nothing is posted.
            if (Math.abs(mKeys.get(radioChannel.getKey()).getLastUpdateTime() - System.currentTimeMillis()) <= 60000L) {
              mBus.post(mKeys.get(radioChannel.getKey()));
            }
          }
        })
        // Skip channels that were looked up within the last 10 seconds
        .filter(radioChannel ->
            Math.abs((mKeys.containsKey(radioChannel.getKey())
                ? mKeys.get(radioChannel.getKey()).getLastUpdateTime()
                : 0) - System.currentTimeMillis()) > 10000L)
        .flatMap(radioChannel -> {
          // The filter above gives unseen keys a time of 0, so they always pass; list events are
          // not checked for empty URLs, hence this check.
          List<String> urls = radioChannel.getResourceUrls();
          return urls != null && urls.size() > 0
              ? mDataManager.currentSong(urls.get(0)).subscribeOn(Schedulers.io()).map(song -> Arrays.asList(radioChannel.getKey(), song.get(0), song.get(1)))
              : Observable.empty();
        })
        .doOnNext(list -> {
          // The list holds key, played-page URL and title.
          SongInfo songInfo = new SongInfo(list.get(0), list.get(2), System.currentTimeMillis());
          // Cached even when the title is empty, so an empty result still starts the 10 second and
          // 60 second windows.
          mKeys.put(songInfo.getKey(), songInfo);
          mBus.post(songInfo);
        })
        .filter(list -> !TextUtils.isEmpty(list.get(2)))
        .flatMap(list -> mDataManager.updateDyn(list.get(0), list.get(2), list.get(1)).subscribeOn(Schedulers.io()).map(v -> list))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(list -> {
        }, throwable ->
            Timber.e(throwable, throwable.getMessage()));
  }

  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRadioChannelEvent(RadioChannel radioChannel) {

    if (radioChannel != null && radioChannel.getResourceUrls() != null && radioChannel.getResourceUrls().size() > 0) {
      mSubject.onNext(radioChannel);
    }
  }

  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onListRadioChannelEvent(List<RadioChannel> radioChannelList) {

    // Each list starts its own paced feed; with three channels they arrive at 10, 20 and 30
    // seconds, then that feed completes.
    if (radioChannelList != null && radioChannelList.size() > 0) {
      // Feed one channel every 10 seconds
      subscriptions.add(Observable.interval(10L, TimeUnit.SECONDS)
          .zipWith(radioChannelList, (aLong, radioChannel) -> radioChannel)
          // On the main thread, as the single-channel events are, so the subject is fed serially
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(radioChannel -> mSubject.onNext(radioChannel)
              , throwable -> {
              }));
    }
  }

  public void onTerminate() {

    mBus.unregister(this);

    if (mSubscription != null && !mSubscription.isUnsubscribed()) {
      mSubscription.unsubscribe();
      mSubscription = null;
    }
    if (subscriptions != null) {
      // clear, unlike unsubscribe, leaves the composite usable, so feeds can be added again after
      // another onCreate.
      subscriptions.clear();
    }
  }

  /**
   * Immutable lookup result posted on the bus; its title may be empty.
   */
  public class SongInfo {
    private String key;
    private String title;
    private long lastUpdateTime;

    public SongInfo(String key, String title, long lastUpdateTime) {
      this.key = key;
      this.title = title;
      this.lastUpdateTime = lastUpdateTime;
    }

    public String getKey() {
      return key;
    }

    public String getTitle() {
      return title;
    }

    public long getLastUpdateTime() {
      return lastUpdateTime;
    }
  }
}
