/*
 * Retrofit client for an IP lookup service: ip() issues a GET to the json path relative to the
 * base URL and parses the reply into IpInfo with the shared Gson instance.
 */
package fm.castbox.radio.music.util.ip;

import fm.castbox.radio.music.util.GsonFactory;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

public interface IpService {

    String ENDPOINT = "http://ip-api.com/";

    @GET("json")
    Call<IpInfo> ip();


    class IpServiceFactory {

        public static IpService newInstance() {
            // The system property ip.api.endpoint overrides ENDPOINT; each call builds a new
            // OkHttpClient and Retrofit.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("ip.api.endpoint", ENDPOINT))
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(
                            GsonFactory.gson()))
                    .build();
            return retrofit.create(IpService.class);
        }
    }
}
