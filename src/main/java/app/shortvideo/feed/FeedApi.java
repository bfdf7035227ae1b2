package app.shortvideo.feed;

import java.util.Map;

import l.o0.h_2;
import l.o0.l_2;
import l.o0.r;
import retrofit2.Call;
import retrofit2.http.Url;

public interface FeedApi {

    @l_2
    Call<FeedResponse> fetchFeed(@Url String url, @r Map<String, Integer> body, @h_2 Map<String, String> headers);
}
