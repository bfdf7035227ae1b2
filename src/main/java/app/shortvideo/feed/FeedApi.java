/*
 * Declares the one Retrofit POST call for the feed, with URL, JSON body and headers all supplied
 * per call.
 */
package app.shortvideo.feed;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface FeedApi {

    @POST
    Call<FeedResponse> fetchFeed(@Url String url, @Body Map<String, Integer> body, @HeaderMap Map<String, String> headers);
}
