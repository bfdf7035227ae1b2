/*
 * Shows one video category as a two-column grid that grows page by page from a FeedViewModel.
 * onCreate reads the category id, builds the adapter and view model and starts observing the feed;
 * onCreateView binds the views, and onViewCreated shows the loader and calls loadCategory, which
 * asks the view model for page 1 and attaches the adapter. Each feed update either swaps the
 * loader for the retry button (null) or appends the page's videos and rebuilds the adapter's entry
 * list. The adapter and view model must exist before onViewCreated runs, which the fragment
 * lifecycle order guarantees.
 */
package com.brivaro.shortvideo.online.mvvm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.brivaro.shortvideo.R;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.media.StatusUtils;
import app.media.VideoItem;
import app.network.Placeholder;
import app.shortvideo.feed.FeedResponse;
import app.shortvideo.feed.FeedViewModel;
import app.shortvideo.feed.VideoCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class CategoryModelFragment extends Fragment implements Placeholder, VideoCategoryAdapter.CategoryHost {

    public static final String TAG= CategoryModelFragment.class.toString();
    public RecyclerView recyclerView;
    public Context context;
    public LottieAnimationView loadingView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout retryLayout;
    public VideoCategoryAdapter adapter;
    List<VideoItem>videoitems=new ArrayList<>();
    public int categoryIndex;
    public FeedViewModel viewModel;

    static {
        // Runs once, when the class is first initialised; if the native library can't be found the
        // class fails to load with UnsatisfiedLinkError.
        System.loadLibrary("header");
    }

    public CategoryModelFragment() {

    }
    /**
     * Only the category id is kept; the page title is not stored. The pager adapter also puts the
     * id into the arguments, from which onCreate reads it, so a fragment the system re-creates
     * loads the same category.
     */
    public CategoryModelFragment(String pageTitle, int categoryId) {
        this.categoryIndex=categoryId;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public int randomInt(int n1, int n2) {
        // Gives a value from n2 up to but not including n1 when n1 > n2: with n1=10 and n2=4,
        // Math.random()*6 lies in [0,6), truncates to 0..5, and adding 4 gives 4..9.
        return (int) ((Math.random() * (n1-n2)))+n2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_video_category
                , container, false);
        recyclerView = view.findViewById(R.id.lfvc_rv_video_cat);
        // The context comes from the parent container rather than the fragment; loadCategory needs
        // it to build the grid layout manager.
        context=container.getContext();
        loadingView=view.findViewById(R.id.main_loader);
        swipeRefreshLayout=view.findViewById(R.id.swipeToRefresh);
        retryLayout=view.findViewById(R.id.ll_retry);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.playAnimation();
        loadCategory(categoryIndex);
        // Retrying reloads page 1, so the observer clears the list before adding the reloaded
        // videos.
        retryLayout.setOnClickListener(view1-> loadCategory(categoryIndex));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {});
    }

    public final void loadCategory(int id){
        // Only ids 0 to 3 request data; for any other id, the grid and adapter are still attached
        // but nothing is loaded, so the loader keeps showing.
        if(id==0||id==1||id==2||id==3)
            viewModel.loadFeed(StatusUtils.selectedIndexes.get(id),1);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(context,2,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // The adapter calls back into this fragment through host, so it is set each time the
        // adapter is attached.
        adapter.host=     CategoryModelFragment.this;
        swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryIndex=arguments.getInt("categoryIndex");
        adapter=new VideoCategoryAdapter();
        viewModel =new ViewModelProvider(CategoryModelFragment.this).get(FeedViewModel.class);
        viewModel.init();
        // The observer is tied to the fragment's own lifecycle, so updates arrive only while it is
        // at least started, and it touches views that exist only after onCreateView.
        viewModel.getFeed().observe(CategoryModelFragment.this, new Observer<FeedResponse>() {
            @Override
            public void onChanged(FeedResponse feedResponse) {
                // A failed load posts null: the loader gives way to the retry button.
                if(feedResponse==null){
                    loadingView.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    retryLayout.setVisibility(View.VISIBLE);
                    return;
                }
                retryLayout.setVisibility(View.GONE);
                List<String>urls=feedResponse.getFeed();
                int currentPage=feedResponse.getCurrentPage();
                int totalPages=feedResponse.getTotalPages();
                // New items are appended to the adapter's existing list, so pages accumulate;
                // page 1, asked again by retry or a new view, starts the list afresh.
                List<VideoItem> videos=adapter.videos;
                // The current page's number decides whether earlier pages are kept, so pages must
                // arrive in order to build one continuous list.
                if(currentPage==1){
                    videos.clear();
                }
                int index;
                if(videos.size()==0){
                    index=0;
                } else {
                    index= videos.size()+1;
                }
                List<VideoItem> items=new ArrayList<>();
                for(int i=0;i<urls.size();i++){
                    VideoItem item=new VideoItem();
                    item.url=urls.get(i);
                    // Takes the eight characters just before the last four, so a url ending in
                    // "clip0042.mp4" gets the title "clip0042"; urls shorter than twelve
                    // characters throw StringIndexOutOfBoundsException here.
                    item.title=item.url.substring(item.url.length()-12,item.url.length()-4);
                    // Drops the last three characters and appends "jpg", turning "video.mp4" into
                    // "video.jpg" as the thumbnail address.
                    item.thumbnailUrl=item.url.substring(0,item.url.length()-3)+"jpg";
                    item.page=currentPage;
                    item.totalPages=totalPages;
                    item.pageIndex=i;
                    // These positions are replaced by each video's list position in the loop
                    // below.
                    item.position=index++;
                    items.add(item);
                }
                videos.addAll(items);
                adapter.videos=videos;
                adapter.currentPage=currentPage;
                adapter.totalPages=totalPages;
                adapter.categoryPosition=categoryIndex;
                // The entry list is rebuilt from scratch over all accumulated videos, not just the
                // new page, so spacers always fall at the same places.
                adapter.items=new ArrayList<>();
                for(int position=0;position<adapter.videos.size();position++){
                    // every sixth video is preceded by an extra spacer entry
                    if((position+1)%6==0){
                        adapter.items.add(adapter.new AdItemModel());
                    }
                    VideoCategoryAdapter.VideoItemModel entry=adapter.new VideoItemModel();
                    VideoItem video=adapter.videos.get(position);
                    // position ends up equal to the video's index in adapter.videos.
                    video.position=position;
                    entry.video=video;
                    adapter.items.add(entry);
                }
                // Notifies through the adapter's observable rather than a per-item change, so the
                // whole grid is redrawn after each page.
                adapter.observable.notifyChanged();
                loadingView.setVisibility(View.GONE);

                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
