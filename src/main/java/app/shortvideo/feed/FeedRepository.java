/*
 * Fetches one page of the feed over HTTP and publishes the parsed result through a LiveData. The
 * constructor builds a Retrofit client once. Each loadFeed call then builds a body of category and
 * page, plus headers that include a freshly generated random value. When the call completes, it
 * posts either the response body or null.
 */
package app.shortvideo.feed;

import androidx.lifecycle.MutableLiveData;

import app.media.StatusUtils;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FeedRepository {

    public FeedApi api;
    /**
     * Gets exactly one post per loadFeed call; because postValue merges posts not yet delivered,
     * two loads finishing close together can leave observers seeing only the later one.
     */
    public MutableLiveData<FeedResponse> feedData = new MutableLiveData<>();

    public FeedRepository() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

        // BODY level logs the full headers and bodies of every request and response.
        interceptor.level(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(StatusUtils.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        api = retrofit.create(FeedApi.class);
    }

    public void loadFeed(int categoryID, int page) {
        Map<String, Integer> q_map = new HashMap<>();
        q_map.put(StatusUtils.feedParams[1], categoryID);
        q_map.put(StatusUtils.feedParams[2], page);

        Map<String, String> h_map = new HashMap<>();
        // Random 18-character alphanumeric value
        StringBuilder deviceId = new StringBuilder();
        Random random = new Random();
        // Each pass picks an index from 0 to 35, since nextFloat is below 1; for example 0.5 * 36
        // gives index 18.
        while (deviceId.length() < 18) {
            deviceId.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890".charAt((int) (random.nextFloat() * 36)));
        }
        h_map.put(StatusUtils.feedParams[3], deviceId.toString());
        h_map.put(StatusUtils.feedParams[4], StatusUtils.feedParams[5]);

        // Retrofit resolves the URL argument against the base URL; the call runs asynchronously,
        // so loadFeed returns before any value is posted.
        api.fetchFeed(StatusUtils.feedParams[0], q_map, h_map).enqueue(new Callback<FeedResponse>() {
            @Override
            public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
                // Retrofit gives a null body for non-2xx responses, so those post null, as a
                // failed load does.
                feedData.postValue(response.body());
            }

            @Override
            public void onFailure(Call<FeedResponse> call, Throwable t) {
                // Network and parse failures post null, so observers must treat null as a failed
                // page.
                feedData.postValue(null);
            }
        });

    }
}
