/*
 * Shows a category's videos as fixed-size tiles mixed with native ad tiles in a RecyclerView. Rows
 * come from items, whose view type (0 for ad, 1 for video) picks both the holder layout and the
 * binding branch. Binding also sizes each tile from the screen width. When the third-from-last row
 * binds, it asks the host fragment's view model for the next page. Tapping a video stores the
 * videos list in a static field and opens the player with that video's paging extras.
 */
package app.shortvideo.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.media.AdViewHolder;
import app.media.StatusUtils;
import app.media.VideoItem;
import app.resources2.AdManager;

import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brivaro.shortvideo.R;
import com.brivaro.shortvideo.VideoPlayActivity;
import com.brivaro.shortvideo.online.mvvm.CategoryModelFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Declares no methods; onBindViewHolder casts the host to CategoryModelFragment, so any other
     * implementation throws ClassCastException when paging triggers.
     */
    public interface CategoryHost {
    }

    public Context context;
    public CategoryHost host;
    /**
     * Kept apart from items: this list is what the player receives on a tap, while items drives
     * what is displayed.
     */
    public List<VideoItem> videos = new ArrayList<>();
    public List<ListItem> items = new ArrayList<>();

    public GradientDrawable background;
    public int screenWidth;
    /**
     * Neither counter is assigned inside this class; both start at 0, so no next page is requested
     * until they are set.
     */
    public int currentPage;
    public int totalPages;
    /**
     * Sent unchanged as the pagePosition extra for every tapped video.
     */
    public int categoryPosition;
    public AdLoader adLoader;
    /**
     * One params object shared by every video tile, so each bind rewrites the same width, height
     * and margins for all of them.
     */
    public ConstraintLayout.LayoutParams videoLayoutParams = new ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
    );
    public LinearLayout.LayoutParams adLayoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
    );

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder, which casts it to Activity to read display metrics and starts
        // the player with it; the parent must therefore belong to an Activity.
        context = parent.getContext();

        switch (viewType) {

            case 0:

                View adView = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.native_ads_grid_layout, parent, false);
                return new AdViewHolder(adView);

            case 1:

                View videoView = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.layout_rv_video_category, parent, false);
                return new VideoCategoryViewHolder(videoView);
        }

        // Reached only for view types other than 0 and 1; the ListItem subclasses here return just
        // those two.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int screenHeight;
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        double ratio = 1.5;
        // Used as the tile width: half the screen less margins. For a 1080-pixel screen, (1080 -
        // 40) / 2 - 20 = 500, and the height below becomes 500 * 1.5 = 750.
        int horizontalMargin = (screenWidth - 40) / 2 - 20;
        background = StatusUtils.createBorderDrawable("#b5b5b5", "#ffffff", (float) 30, false, 2);

        // Request the next page shortly before the end of the list
        if (position == items.size() - 3) {
            // With 20 rows this runs when row 17 binds; it runs on every bind of that row, so the
            // request repeats if the row is bound again before currentPage advances.
            if (currentPage < totalPages) {
                CategoryModelFragment fragment = ((CategoryModelFragment) host);
                fragment.swipeRefreshLayout.setRefreshing(true);
                // The category ID is looked up through the fragment's categoryIndex, and the
                // result arrives later through the view model's feed LiveData, not through this
                // adapter.
                fragment.viewModel.loadFeed(StatusUtils.selectedIndexes.get(fragment.categoryIndex), currentPage + 1);
            }
        }

        final VideoItem video;

        switch (items.get(position).getViewType()) {
            case 0:

                adLayoutParams.setMargins(20, 10, 0, 20);
                adLayoutParams.height = (int) (horizontalMargin * ratio);
                adLayoutParams.width = horizontalMargin;

                AdViewHolder adHolder = (AdViewHolder) holder;
                adHolder.container.setLayoutParams(adLayoutParams);
                adHolder.container.setBackground(background);

                // Every bind of an ad row builds a fresh loader and requests a new ad; adLoader
                // keeps only the most recent one.
                AdLoader.Builder builder = new AdLoader.Builder(context, AdManager.nativeAdUnitId);

                UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        // The ad view is shown only once an ad arrives; a failed load leaves it
                        // with whatever visibility the layout gives it.
                        adHolder.adView.setVisibility(View.VISIBLE);
                        adHolder.adView.setNativeAd(ad);
                        adHolder.adView.setStyles(new NativeTemplateStyle.Builder().build());
                    }
                };
                builder.forUnifiedNativeAd(listener);
                AdListener adListener = new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Load failures are ignored.
                    }
                };

                builder.withAdListener(adListener);
                adLoader = builder.build();
                adLoader.loadAd(new AdRequest.Builder().build());

                break;

            case 1:

                videoLayoutParams.setMargins(20, 10, 0, 20);
                videoLayoutParams.height = (int) (horizontalMargin * ratio);
                videoLayoutParams.width = horizontalMargin;

                final VideoCategoryViewHolder categoryHolder = (VideoCategoryViewHolder) holder;
                // Rows of type 1 are always VideoItemModel here, since only that subclass returns
                // 1.
                video = ((VideoItemModel) items.get(position)).video;
                Glide
                        .with(holder.itemView)
                        .load(video.thumbnailUrl)
                        .a()
                        .into(categoryHolder.thumb);
                categoryHolder.nameText.setText("");

                categoryHolder.container.setLayoutParams(videoLayoutParams);

                categoryHolder.container.setOnClickListener(v -> {

                    // The player reads the list from this static field, so it must be set before
                    // startActivity; it holds the same list object, not a copy.
                    StatusUtils.videos = videos;
                    Intent intent = new Intent(context, VideoPlayActivity.class);
                    // Extra keys differ from the fields they carry (pageIndex is sent as videono);
                    // VideoPlayActivity reads them by these keys.
                    intent.putExtra("videono", video.pageIndex);
                    intent.putExtra("currentPage", video.page);
                    intent.putExtra("pagePosition", categoryPosition);
                    intent.putExtra("absPosition", video.position);
                    context.startActivity(intent);

                });

                break;
        }

    }

    public static class VideoCategoryViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView thumb;
        public ConstraintLayout container;
        public TextView nameText;

        public VideoCategoryViewHolder(View view) {
            super(view);

            thumb = view.findViewById(R.id.rv_iv_video_cat_thumb);
            container = view.findViewById(R.id.container);
            nameText = view.findViewById(R.id.rv_tv_video_cat_name);
        }

    }

    /**
     * Inner (non-static) classes, so rows can only be created through an adapter instance.
     */
    public abstract class ListItem {
        abstract public int getViewType();
    }

    public class VideoItemModel extends ListItem {
        public VideoItem video;

        @Override
        public int getViewType() {
            return 1;
        }
    }

    public class AdItemModel extends ListItem {
        @Override
        public int getViewType() {
            return 0;
        }
    }

}
