/*
 * Fetches radio catalogue data from the remote API and the current song title from a stream
 * server's played page, exposing each as an RxJava Observable. Each API method calls the injected
 * RadioService and unwraps the data field of the ApiResponse envelope with a small Func1 class.
 * Where the result carries a channel list, that list is passed through sortByCover before it is
 * emitted. Failures are logged with Timber and turned into a fallback item: null for most calls,
 * the error message for updateDyn, and an empty title for currentSong. Subscribers therefore get
 * onNext and completion rather than onError. Keyword search and top keywords read the selected
 * country from DataService at call time.
 */
package fm.castbox.radio.music.data;

import android.text.TextUtils;

import fm.castbox.radio.music.data.local.DatabaseHelper;
import fm.castbox.radio.music.data.local.PreferencesHelper;
import fm.castbox.radio.music.data.model.ApiResponse;
import fm.castbox.radio.music.data.model.Country;
import fm.castbox.radio.music.data.model.DiscoverPage;
import fm.castbox.radio.music.data.model.DynBody;
import fm.castbox.radio.music.data.model.HomeLayout;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.data.model.RadioChannelPage;
import fm.castbox.radio.music.data.model.RadioChannelResponse;
import fm.castbox.radio.music.data.model.SearchSuggestion;
import fm.castbox.radio.music.data.remote.RadioService;
import fm.castbox.radio.music.data.remote.ShoutcastService;
import fm.castbox.radio.music.util.NetworkHelper;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;
import timber.log.Timber;

@Singleton
public class DataManager {

  private final RadioService mRadioService;
  /**
   * Source of the selected country; searchRadioByKeywords and getTopKeywordsTopRadios read it
   * again on every call instead of caching it.
   */
  private final DataService mDataService;
  private final PreferencesHelper mPreferencesHelper;
  private final DatabaseHelper mDatabaseHelper;

  // stats song
  private final Pattern mSongPattern = Pattern.compile(".*<td>\\d+:\\d+:\\d+</td><td>([^<]*).*");

  /**
   * Only stores its collaborators; no request is made until one of the Observable methods is
   * subscribed.
   */
  @Inject
  public DataManager(RadioService radioService,
      DataService dataService,
      PreferencesHelper preferencesHelper,
      DatabaseHelper databaseHelper) {
    Timber.d("DataManager init");
    mRadioService = radioService;
    mDataService = dataService;
    mPreferencesHelper = preferencesHelper;
    mDatabaseHelper = databaseHelper;
  }


  public PreferencesHelper getPreferencesHelper() {
    return mPreferencesHelper;
  }

  //----------------------------------------------------------------------------------
  // Common
  //----------------------------------------------------------------------------------

  // The list is currently returned unchanged.
  List<RadioChannel> sortByCover(final List<RadioChannel> albums) {
    return albums;
  }


  //----------------------------------------------------------------------------------
  // Items
  //----------------------------------------------------------------------------------

  public Observable<RadioChannelResponse> getLocation(String countryCode, String cityId,
      String page, String pageSize) {
    Timber.d("***Get get location server: country=%s city=%s", countryCode, cityId);
    // Order matters here: map unwraps the envelope, doOnNext replaces the channel list on the
    // emitted object, and onErrorResumeNext comes last. Because it is last, an exception in any
    // earlier step, including a null payload reaching doOnNext, also ends as a single null item.
    return mRadioService
        .getLocation(countryCode, cityId, page, pageSize)
        .map(new LocationFunc())
        .doOnNext(response -> {
          response.setRadioChannels(sortByCover(response.getRadioChannels()));
        })
        .onErrorResumeNext(new LocationErrorFunc());
  }

  public Observable<RadioChannelPage> searchByGenre(String genreId, String page, String pageSize) {
    Timber.d("***Get searchByGenre from server: genre_id=%s page=%s pageSize=%s", genreId, page, pageSize);
    return mRadioService
        .searchByGenre(genreId, page, pageSize)
        .map(new SearchByGenreFunc())
        .doOnNext((items)->{
          items.setRadioChannels(sortByCover(items.getRadioChannels()));
        })
        .onErrorResumeNext(new SearchByGenreErrorFunc());
  }

  public Observable<RadioChannelPage> searchRadioByKeywords(String keywords, String page, String pageSize) {
    String countryCode;
    // With no selected country the literal string "null" is sent as the country code, so the
    // request still goes out; a selected country with code "US" sends "US".
    if (mDataService.getSelectedCountry() == null) {
        countryCode = "null";
    } else {
        countryCode = mDataService.getSelectedCountry().getCode();
    }
    Timber.d("***Get searchRadioByKeywords from server: selected country code %s keyword=%s page=%s pageSize=%s", countryCode, keywords, page, pageSize);
    return mRadioService
        .searchByKeyword(countryCode, keywords, page, pageSize)
        .map(new SearchRadioFunc())
        .doOnNext((items)->{
          items.setRadioChannels(sortByCover(items.getRadioChannels()));
        })
        .onErrorResumeNext((Throwable throwable) -> {
          // Inline form of the ErrorFunc classes below: logs, then emits one null page and
          // completes.
          Timber.e("searchRadio throwable %s %s",throwable.getMessage(), throwable.toString() );
          return Observable.just(null);
        });
  }

  /**
   * Emits the server's country list unchanged, or a single null item on failure; nothing is stored
   * here.
   */
  public Observable<List<Country>> updateCountryBundle() {
    Timber.d("***Update Country bundle from server");
    return mRadioService
        .getCountryBundle()
        .map(new UpdateCountryBundleFunc())
        .onErrorResumeNext(new UpdateCountryErrorFunc());
  }

  public Observable<SearchSuggestion> getTopKeywordsTopRadios () {
    String countryCode;
    // Same "null" fallback as searchRadioByKeywords; here doOnNext sorts the top radios of the
    // suggestion rather than a channel page.
    if (mDataService.getSelectedCountry() == null) {
      countryCode = "null";
    } else {
      countryCode = mDataService.getSelectedCountry().getCode();
    }
    Timber.d("***Get getTopKeywordsTopRadios from server: selected country code %s", countryCode);
    return mRadioService
        .getTopKeywordsTopRadios(countryCode)
        .map(new TopKeywordsFunc())
        .doOnNext((items)->{
          items.setTopRadios(sortByCover(items.getTopRadios()));
        })
        .onErrorResumeNext(new TopKeywordsErrorFunc());
  }

  /**
   * The discover and home calls pass their payload on as-is, with no sortByCover step.
   */
  public Observable<HomeLayout> getDiscoverGenreList() {
    Timber.d("***Get Discover Genres from server");
    return mRadioService
        .getDiscoverGenreList()
        .map(new DiscoverGenreFunc())
        .onErrorResumeNext(new DiscoverGenreErrorFunc());
  }

  public Observable<DiscoverPage> getHomeFeatureList() {
    Timber.d("***Get Home Feature list from server");
    return mRadioService
        .getHomeFeatureList()
        .map(new HomeFeatureFunc())
        .onErrorResumeNext(new HomeFeatureErrorFunc());
  }

  /**
   * Emits null both when the request fails and when the envelope carries no data, so a subscriber
   * must null-check the channel.
   */
  public Observable<RadioChannel> getRadioChannel(String id) {
    Timber.d("***Get radio info from server: key=%s", id);
    return mRadioService
        .getRadioChannel(id)
        .map(new RadioChannelFunc())
        .onErrorResumeNext(new RadioChannelErrorFunc());
  }

  /**
   * The reply body is passed on untyped, so a failed report and an empty reply both reach the
   * subscriber as null.
   */
  public Observable<Object> setStatsPlay(String id) {
    Timber.d("***Set played radio info to server: key=%s", id);
    return mRadioService
        .setStatsPlay(id)
        .map(new StatsPlayFunc())
        .onErrorResumeNext(new StatsPlayErrorFunc());
  }

  /**
   * Sends the title and played-page URL for the channel key as a DynBody. The response type is
   * Void, so success always maps to "OK". onErrorReturn turns a failure into the throwable's
   * message, which can itself be null.
   */
  public Observable<String> updateDyn(String key, String title, String playedUrl) {
    return mRadioService
        .updateDyn(key, new DynBody(title, playedUrl))
        .map(new UpdateDynResultFunc())
        .onErrorReturn(new ErrorMessageFunc());
  }

  //----------------------------------------------------------------------------------
  // Functions
  //----------------------------------------------------------------------------------

  static class LocationFunc implements Func1<ApiResponse<RadioChannelResponse>, RadioChannelResponse> {
    /**
     * Returns the envelope's data field; a null payload passes on as a null item because RxJava 1
     * map allows null.
     */
    @Override
    public RadioChannelResponse call(ApiResponse<RadioChannelResponse> response) {
      return response.data;
    }
  }

  /**
   * Logs the error and swaps it for Observable.just(null), so the stream emits one null and
   * completes; the other ErrorFunc classes below follow this pattern for their own types.
   */
  static class LocationErrorFunc implements Func1<Throwable, Observable<? extends RadioChannelResponse>> {
    @Override
    public Observable<? extends RadioChannelResponse> call(Throwable throwable) {
      Timber.e("getLocation throwable %s %s",throwable.getMessage(), throwable.toString() );
      return Observable.just(null);
    }
  }

  static class SearchByGenreFunc implements Func1<ApiResponse<RadioChannelPage>, RadioChannelPage> {
    @Override
    public RadioChannelPage call(ApiResponse<RadioChannelPage> response) {
      return response.data;
    }
  }

  static class SearchRadioFunc implements Func1<ApiResponse<RadioChannelPage>, RadioChannelPage> {
    @Override
    public RadioChannelPage call(ApiResponse<RadioChannelPage> response) {
      return response.data;
    }
  }

  static class SearchByGenreErrorFunc implements Func1<Throwable, Observable<? extends RadioChannelPage>> {
    @Override
    public Observable<? extends RadioChannelPage> call(Throwable throwable) {
      Timber.e("searchByTopicOrGenres throwable %s %s",throwable.getMessage(), throwable.toString() );
      return Observable.just(null);
    }
  }

  static class UpdateCountryBundleFunc implements Func1<ApiResponse<List<Country>>, List<Country>> {
    @Override
    public List<Country> call(ApiResponse<List<Country>> response) {
      return response.data;
    }
  }

  static class UpdateCountryErrorFunc implements Func1<Throwable, Observable<? extends List<Country>>> {
    @Override
    public Observable<? extends List<Country>> call(Throwable throwable) {
      Timber.e("updateCountryBundle throwable %s %s",throwable.getMessage(), throwable.toString() );
      return Observable.just(null);
    }
  }

  static class TopKeywordsFunc implements Func1<ApiResponse<SearchSuggestion>, SearchSuggestion> {
    @Override
    public SearchSuggestion call(ApiResponse<SearchSuggestion> response) {
      return response.data;
    }
  }

  static class TopKeywordsErrorFunc implements Func1<Throwable, Observable<? extends SearchSuggestion>> {
    @Override
    public Observable<? extends SearchSuggestion> call(Throwable throwable) {
      Timber.e("TopKeywordsTopRadios throwable %s %s",throwable.getMessage(), throwable.toString() );
      return Observable.just(null);
    }
  }

  static class DiscoverGenreFunc implements Func1<ApiResponse<HomeLayout>, HomeLayout> {
    @Override
    public HomeLayout call(ApiResponse<HomeLayout> response) {
      return response.data;
    }
  }

  static class DiscoverGenreErrorFunc implements Func1<Throwable, Observable<? extends HomeLayout>> {
    @Override
    public Observable<? extends HomeLayout> call(Throwable throwable) {
      Timber.e("getDiscoverGenreList throwable %s %s",throwable.getMessage(), throwable.toString() );
      return Observable.just(null);
    }
  }

  static class HomeFeatureFunc implements Func1<ApiResponse<DiscoverPage>, DiscoverPage> {
    @Override
    public DiscoverPage call(ApiResponse<DiscoverPage> response) {
      return response.data;
    }
  }

  static class HomeFeatureErrorFunc implements Func1<Throwable, Observable<? extends DiscoverPage>> {
    @Override
    public Observable<? extends DiscoverPage> call(Throwable throwable) {
      Timber.e("getDiscoverGenreList throwable %s %s",throwable.getMessage(), throwable.toString() );
      return Observable.just(null);
    }
  }

  static class RadioChannelFunc implements Func1<ApiResponse<RadioChannel>, RadioChannel> {
    @Override
    public RadioChannel call(ApiResponse<RadioChannel> response) {
      return response.data;
    }
  }

  static class RadioChannelErrorFunc implements Func1<Throwable, Observable<? extends  RadioChannel>> {
    @Override
    public Observable<? extends RadioChannel> call(Throwable throwable) {
      Timber.e("getRadioChannel throwable %s %s",throwable.getMessage(), throwable.toString() );
      return Observable.just(null);
    }
  }

  static class StatsPlayFunc implements Func1<ApiResponse<Object>, Object> {
    @Override
    public Object call(ApiResponse<Object> response) {
      return response.data;
    }
  }

  static class StatsPlayErrorFunc implements Func1<Throwable, Observable<? extends  Object>> {
    @Override
    public Observable<? extends Object> call(Throwable throwable) {
      Timber.e("setStatsPlay throwable %s %s",throwable.getMessage(), throwable.toString() );
      return Observable.just(null);
    }
  }

  /**
   * The input is always null for a Void response, so only the fact that an item arrived matters.
   */
  static class UpdateDynResultFunc implements Func1<Void, String> {
    @Override
    public String call(Void unused) {
      return "OK";
    }
  }

  /**
   * Used with onErrorReturn, so the message becomes an ordinary item instead of an error.
   */
  private static class ErrorMessageFunc implements Func1<Throwable, String> {
    @Override
    public String call(Throwable throwable) {
      return throwable.getMessage();
    }
  }

  //----------------------------------------------------------------------------------
  // X-shoutcast
  //----------------------------------------------------------------------------------
  public Observable<List<String>> currentSong (String streamUrl) {
    String host = streamUrl;
    try {
      String []s = host.split("/");
      host = s[0] + "/" + s[1] + "/" + s[2] + "/";
    } catch (Exception e) {
      host = streamUrl;
    }
    // Copied into an effectively final variable so the defer lambda can capture it.
    String finalHost = host;
    // Always emits a two-item list [played-page URL, title]. A failed request gives an empty title
    // rather than onError.
    // Deferred, so a stream URL that Retrofit rejects ends in the error result below.
    return Observable.defer(() -> ShoutcastService.Factory.newInstance(finalHost, NetworkHelper.okHttpClientForShoutcastPlayed())
        .played())
        .map(new CurrentSongFunc(finalHost + "played.html"))
        .onErrorReturn(new CurrentSongErrorFunc(finalHost + "played.html"));
  }

  /**
   * Inner rather than static so it can use the enclosing DataManager's mSongPattern.
   */
  class CurrentSongFunc implements Func1<String, List<String>> {

    /**
     * Played-page URL returned as the first item of every result.
     */
    private String mUrlPlayed;

    public CurrentSongFunc(String urlPlayed) {
      super();
      mUrlPlayed = urlPlayed;
    }

    @Override
    public List<String> call(String response) {
      // Takes the song title from the first table row of the played page
      String[] result = TextUtils.join("",response.split("[\\r\\n]")).split("<tr>");
      // Line breaks are removed first because '.' in the pattern does not match them and matches()
      // must cover a whole segment. Splitting on "<tr>" then gives one segment per row. For
      // example, "<td>12:03:45</td><td>Artist - Song</td></tr>" matches, and group 1 captures
      // "Artist - Song", the text up to the next '<'.
      for (String o: result) {
        Matcher matcher1 = mSongPattern.matcher(o);
        // The first matching segment wins; later rows are never examined.
        if (matcher1.matches()) {
          return Arrays.asList(mUrlPlayed, matcher1.group(1));
        }
      }
      // No segment matched: still a two-item list, with an empty title.
      return Arrays.asList(mUrlPlayed, "");
    }
  }

  /**
   * Needs no DataManager state, so it is static. It logs the error and returns the same shape as a
   * no-match result, letting subscribers treat both alike.
   */
  static class CurrentSongErrorFunc implements Func1<Throwable, List<String>> {

    private String mUrlPlayed;

    public CurrentSongErrorFunc(String urlStats) {
      super();
      mUrlPlayed = urlStats;
    }

    @Override
    public List<String> call(Throwable throwable) {
      Timber.e(throwable, throwable.getMessage());
      return Arrays.asList(mUrlPlayed, "");
    }
  }

}
