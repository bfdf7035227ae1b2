/*
 * Gson target for one feed page: paging counters plus a list of strings, filled by matching the
 * JSON keys named in the annotations; any key missing from the response leaves its field null.
 */
package app.shortvideo.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedResponse {

    @SerializedName("status")
    @Expose
    public Boolean status;

    @SerializedName("total")
    @Expose
    public Integer total;

    @SerializedName("total_pages")
    @Expose
    public Integer totalPages;

    @SerializedName("current_page")
    @Expose
    public Integer currentPage;

    @SerializedName("feed")
    @Expose
    public List<String> feed = null;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public List<String> getFeed() {
        return feed;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

}
