/*
 * Fetches a Shoutcast server's played.html page as raw text through Retrofit. The base URL and
 * OkHttp client are passed in, so each station server gets its own instance.
 */
package fm.castbox.radio.music.data.remote;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Headers;

import rx.Observable;

public interface ShoutcastService {

    /**
     * Every request carries a fixed browser-like User-Agent and an HTML Accept header. The scalars
     * converter returns the page body as a String.
     */
    @Headers({
            "User-Agent: Mozilla/5.0 AppleWebKit/537.36 Chrome/56.0.2924.87 Safari/537.36",
            "Accept: text/html"
    })
    @GET("played.html")
    Observable<String> played();

    class Factory {
        public static ShoutcastService newInstance(String baseUrl, OkHttpClient okHttpClient) {
            // Retrofit rejects a base URL whose path does not end with a slash.
            return new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ShoutcastService.class);
        }
    }
}
