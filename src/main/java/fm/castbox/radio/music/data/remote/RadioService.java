/*
 * Declares the radio backend's HTTP endpoints as a Retrofit interface returning RxJava
 * Observables. Each JSON call is wrapped in ApiResponse, so callers read code and msg beside data.
 * Factory builds the implementation from a base URL, the shared OkHttp client, Gson and scalars
 * converters, and the RxJava call adapter. Each request is made only when its Observable is
 * subscribed.
 */
package fm.castbox.radio.music.data.remote;

import fm.castbox.radio.music.data.model.ApiResponse;
import fm.castbox.radio.music.data.model.Country;
import fm.castbox.radio.music.data.model.DiscoverPage;
import fm.castbox.radio.music.data.model.DynBody;
import fm.castbox.radio.music.data.model.HomeLayout;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.data.model.RadioChannelPage;
import fm.castbox.radio.music.data.model.RadioChannelResponse;
import fm.castbox.radio.music.data.model.SearchSuggestion;
import fm.castbox.radio.music.util.GsonFactory;
import fm.castbox.radio.music.util.NetworkHelper;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface RadioService {

    String release = "https://api.radio.example/";

    String debug = "http://api-debug.radio.example/";

    /**
     * Default base URL, used when the radio.api.endpoint system property is unset.
     */
    String ENDPOINT = release;


    @GET("category/locationlist")
    Observable<ApiResponse<List<Country>>> getCountryBundle();

    @GET("category/featured_genrelist")
    Observable<ApiResponse<HomeLayout>> getDiscoverGenreList();

    @GET("data/homepage")
    Observable<ApiResponse<DiscoverPage>> getHomeFeatureList();

    /**
     * Page and size are passed as strings. Retrofit leaves out a query parameter whose value is
     * null, so a null city_id drops out of the URL.
     */
    @GET("data/top")
    Observable<ApiResponse<RadioChannelResponse>> getLocation(
            @Query("country_code") String countryCode,
            @Query("city_id") String cityId,
            @Query("page") String page,
            @Query("page_size") String pageSize
    );

    @GET("data/get")
    Observable<ApiResponse<RadioChannel>> getRadioChannel(
            @Query("key") String key
    );

    @GET("data/search/suggest")
    Observable<ApiResponse<SearchSuggestion>> getTopKeywordsTopRadios(
            @Query("country_code") String countryCode
    );

    /**
     * Shares the data/top path with getLocation, but filters by genre_id and parses the result as
     * a RadioChannelPage.
     */
    @GET("data/top")
    Observable<ApiResponse<RadioChannelPage>> searchByGenre(
            @Query("genre_id") String genreId,
            @Query("page") String page,
            @Query("page_size") String pageSize
    );

    @GET("data/search")
    Observable<ApiResponse<RadioChannelPage>> searchByKeyword(
            @Query("country_code") String countryCode,
            @Query("q") String keyword,
            @Query("page") String page,
            @Query("page_size") String pageSize
    );

    @GET("stats/play")
    Observable<ApiResponse<Object>> setStatsPlay(
            @Query("key") String key
    );

    /**
     * Posts the DynBody as JSON, with the key in the query string. The Void type means the
     * response body is discarded rather than parsed.
     */
    @POST("data/dyn")
    Observable<Void> updateDyn(
            @Query("key") String key,
            @Body DynBody body
    );

    class Factory {
        public static RadioService newInstance() {
            // A radio.api.endpoint system property overrides the base URL. Converters are
            // consulted in the order they are added, so Gson comes before scalars.
            return new Retrofit.Builder()
                    .baseUrl(System.getProperty("radio.api.endpoint", ENDPOINT))
                    .client(NetworkHelper.okHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(GsonFactory.gson()))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(RadioService.class);
        }
    }

}
