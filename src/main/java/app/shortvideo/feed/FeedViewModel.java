/*
 * Exposes the repository's feed LiveData to the UI and forwards page requests to it. init must run
 * before getFeed or loadFeed; calling it again replaces both repository and LiveData, so earlier
 * observers stop receiving results.
 */
package app.shortvideo.feed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

public class FeedViewModel extends AndroidViewModel {
    public FeedRepository repository;
    public LiveData<FeedResponse> feed;

    public FeedViewModel(Application application) {
        super(application);
    }

    public void init() {
        repository = new FeedRepository();
        feed = repository.feedData;
    }

    public LiveData<FeedResponse> getFeed() {
        return feed;
    }

    public void loadFeed(int categoryID, int page) {
        repository.loadFeed(categoryID, page);
    }
}
