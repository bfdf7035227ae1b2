/*
 * Plays videos in a vertical ViewPager2, one VideoPlayerFragment per VideoItem, starting from
 * StatusUtils.videos at the position passed in the intent. A FeedViewModel LiveData observer turns
 * each FeedResponse of URLs into VideoItems and appends them to the adapter list. Selecting the
 * last page asks the view model for the next page of the current category. The adapter list is the
 * StatusUtils.videos list itself, so appended items also show up there. The loading animation
 * starts in onCreate and is switched on or off through onToggled.
 */
package com.brivaro.shortvideo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import app.ui.VideoPlayRunnable;
import app.media.StatusUtils;
import app.media.VideoItem;
import app.network.EmptyMarker;
import app.network.ToggleListener;
import app.screens.VideoPlayerFragment;
import app.shortvideo.feed.FeedResponse;
import app.shortvideo.feed.FeedViewModel;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayActivity extends FragmentActivity implements ToggleListener, EmptyMarker {
    public ViewPager2 viewPager;

    public VideoPageAdapter adapter;
    public static final String TAG = VideoPlayActivity.class.toString();
    public int currentPage, totalPages, startPage, videoNo;
    public int categoryPosition, absPosition;

    public LottieAnimationView loadingView;
    public FeedViewModel viewModel;
    /**
     * The first response posts VideoPlayRunnable once; later responses only append pages.
     */
    public boolean scrollPending = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        viewPager = findViewById(R.id.avp_vp_vertical);
        loadingView = findViewById(R.id.progress_loading);
        // Each intent extra falls back to 0 when it is absent.
        videoNo = getIntent().getIntExtra("videono", 0);
        currentPage = getIntent().getIntExtra("currentPage", 0);
        categoryPosition = getIntent().getIntExtra("pagePosition", 0);
        absPosition = getIntent().getIntExtra("absPosition", 0);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.playAnimation();

        adapter = new VideoPageAdapter(this, this, this);
        // This assigns the shared list by reference rather than copying it, so later appends
        // change StatusUtils.videos too.
        adapter.items = StatusUtils.videos;
        viewPager.setAdapter(adapter);
        // Jumps straight to the tapped video without a smooth scroll, before any new feed data
        // arrives.
        viewPager.setCurrentItem(absPosition, false);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                VideoPageAdapter videoPageAdapter = (VideoPageAdapter) viewPager.getAdapter();
                List<VideoItem> list = videoPageAdapter.items;
                // on the last item, request the next page if there is one
                if (position == list.size() - 1) {
                    // page and totalPages are set in onChanged.
                    if (list.get(position).page < list.get(position).totalPages) {
                        // Requests the following page for the category stored at categoryPosition in
                        // selectedIndexes.
                        viewModel.loadFeed(StatusUtils.selectedIndexes.get(categoryPosition), list.get(position).page + 1);
                    }
                }
            }
        });
        // Keeps one page on each side of the current one created.
        viewPager.setOffscreenPageLimit(1);
        // The view model is scoped to this activity, so it outlives configuration changes; init is
        // called before observing its feed.
        viewModel = new ViewModelProvider(this).get(FeedViewModel.class);

        viewModel.init();

        // PageHolder is used instead of a plain Observer, so `this` inside onChanged can be passed
        // to VideoPlayRunnable together with the activity.
        viewModel.getFeed().observe(this, new PageHolder() {
            @Override
            public void onChanged(FeedResponse feedList) {
                // A failed load posts null: nothing is appended.
                if (feedList == null) return;
                List<String> list = feedList.getFeed();

                List<VideoItem> items = new ArrayList<>();
                totalPages = feedList.getTotalPages();
                startPage = feedList.getCurrentPage();
                for (String item : list) {
                    VideoItem video = new VideoItem();
                    video.url = item;
                    // The title is the 8 characters before the last 4. For example,
                    // "v/ab_12345678.mp4" gives "12345678". A URL shorter than 12 characters makes
                    // substring throw.
                    video.title = item.substring(item.length() - 12, item.length() - 4);

                    // Swaps the last three characters for "jpg", so "v/a.mp4" becomes "v/a.jpg";
                    // this expects a three-letter extension.
                    video.thumbnailUrl = item.substring(0, item.length() - 3) + "jpg";
                    // Every item in the batch carries the response's page numbers, which
                    // onPageSelected reads to request page + 1.
                    video.totalPages = totalPages;
                    video.page = startPage;
                    items.add(video);
                }
                if (adapter != null) {
                    List<VideoItem> oldList = adapter.items;
                    // Appends in place, so pages already shown keep their positions.
                    oldList.addAll(items);
                    adapter.items = oldList;
                    // Signals the data change so the pager picks up the new pages.
                    adapter.observable.notifyChanged();
                }
                if (scrollPending) {
                    // Posting defers the runnable until the pager has handled the current layout
                    // pass.
                    viewPager.post(new VideoPlayRunnable(this));
                    scrollPending = false;
                }
            }
        });
    }

    @Override
    public void onToggled(boolean enabled) {
        // Called through ToggleListener to show or hide the loading animation.
        if (enabled) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.playAnimation();
        } else {
            loadingView.setVisibility(View.GONE);
            loadingView.cancelAnimation();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The feed observer, which also hands this activity to VideoPlayRunnable.
     */
    public abstract class PageHolder implements Observer<FeedResponse> {
        /**
         * Exposes the enclosing activity to whoever holds the observer.
         */
        public final VideoPlayActivity activity = VideoPlayActivity.this;
    }

    public class VideoPageAdapter extends FragmentStateAdapter {
        public Context context;
        public Object listener;
        public List<VideoItem> items = new ArrayList<>();

        public VideoPageAdapter(FragmentActivity fragmentActivity, Context context, Object listener) {
            super(fragmentActivity);
            this.context = context;
            // The cast makes construction throw ClassCastException when the listener is not an
            // EmptyMarker; the value is still stored as Object.
            this.listener = (EmptyMarker) listener;
        }

        @Override
        public Fragment createFragment(int position) {
            // Each call builds a new fragment and passes the item both to the constructor and in
            // the arguments under "video".
            VideoItem video = items.get(position);
            Fragment fragment = new VideoPlayerFragment(video, context, listener, position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("video", video);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getItemCount() {
            // The count follows the live items list, so appended feed items become new pages.
            return items.size();
        }
    }
}
