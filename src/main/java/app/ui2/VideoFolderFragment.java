/*
 * Lists device videos grouped by MediaStore bucket in one shared RecyclerView, and lets the user
 * open a bucket to see its videos. onViewCreated queries each video's bucket name and path, builds
 * folderMap and folders, and shows them through a BucketAdapter whose listener is this fragment.
 * loadVideos replaces that with a FolderAdapter for one bucket. The attached adapter is the only
 * record of the current level, so the back button and the back-press callback both test for
 * FolderAdapter to choose between returning to buckets and handing off. Text colours follow the
 * dark flag in the theme preferences, which is reread on each resume.
 */
package app.ui2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaro.shortvideo.R;

import app.media.MediaEntry;
import app.media.NamedValue;
import app.media.StatusUtils;
import app.network.BackCallback;
import app.resources2.AdManager;
import app.videoplayer.adapter.BucketAdapter;
import app.videoplayer.adapter.FolderAdapter;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class VideoFolderFragment extends Fragment implements
  BucketAdapter.BucketListener{

    /**
     * One entry per bucket, built from the bucket name and the absolute parent directory of the
     * last path listed for it. It stays empty when the query finds no videos.
     */
    public ArrayList<NamedValue> folders = new ArrayList<>();
    /**
     * Set by the two-argument constructor and overwritten in onCreateView from the container. All
     * later queries and preference reads go through it.
     */
    @Nullable
    public Context context;
    /**
     * Receives onBack when the on-screen back button is pressed at the bucket level.
     */
    @Nullable
    public BackCallback backCallback;
    public FolderAdapter videoAdapter;
    /**
     * Rebuilt from the cached folders each time the bucket level is shown again, without a new
     * query.
     */
    public BucketAdapter folderAdapter;
    /**
     * Being static, it is shared by every instance of this fragment, and each onCreateView rebinds
     * it to the newest view.
     */
    public static RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    /**
     * Replaced by each loadVideos call and null before the first one.
     */
    @Nullable
    public LinkedList<MediaEntry> videoList;
    public ImageView backButton;
    public TextView titleView;
    public TextView noVideoView;

    /**
     * Maps a bucket name to the file paths in it. Method onViewCreated rebuilds it.
     */
    public LinkedHashMap<String, List<String>> folderMap;

    /**
     * Stays true for the no-arg constructor until onResume. The two-argument constructor and
     * onResume read the stored flag, with false as the default.
     */
    public boolean darkTheme = true;

    /**
     * Inflates the layout, loads a banner into its container and binds the views. The container
     * must be non-null, since its context becomes the fragment's context.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.layout_fragmnet_internal_video, container, false);

        AdManager.getInstance(getActivity()).loadBanner(v.findViewById(R.id.banner_container), AdManager.primaryBannerUnit, AdManager.secondaryBannerUnit);


        context = container.getContext();
        recyclerView = v.findViewById(R.id.rv_internal_video);
        backButton = v.findViewById(R.id.lfiv_back);
        titleView = v.findViewById(R.id.lfiv_tv_title);
        emptyLayout = v.findViewById(R.id.ll_empty);


        noVideoView = v.findViewById(R.id.lfiv_tv_no_video);


        // Runs only after the views are bound, because applyTheme writes to them.
        applyTheme(darkTheme);
        return v;
    }

    /**
     * Leaves backCallback and context null until onCreate and onCreateView fill them in.
     */
    public VideoFolderFragment() {
    }

    /**
     * The activity must implement BackCallback, or the cast throws ClassCastException.
     */
    public VideoFolderFragment(Object activity, Context hostContext) {
        backCallback = (BackCallback) activity;
        context = hostContext;
        darkTheme = hostContext.getSharedPreferences("theme", Context.MODE_PRIVATE).getBoolean("dark", false);

    }


    /**
     * Queries the videos whose bucket display name equals path and turns each row into a
     * MediaEntry with name, file path, size and duration. It then shows them through a new
     * FolderAdapter and sets the title to path. An empty result still installs an empty
     * FolderAdapter, so back handling treats the screen as the bucket level.
     */
    public void loadVideos(String path) {
        videoList = new LinkedList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
          null, MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " =?", new String[]{path}, null);

        LinkedHashMap<String, List<String>> folderMap = new LinkedHashMap<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String url = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                String duration = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                String path1 = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                int columnPath =
                  cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                int columnSize = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                int columnIdVideo = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                int columnModificationDate = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED);
                int columnResolution = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION);


                // SIZE is in bytes, so 1234567 becomes 1.234567 and is formatted with at most two
                // decimals as 1.23.
                DecimalFormat df = new DecimalFormat("##.##");
                float size = cursor.getFloat(columnSize);
                String sizeText = df.format(size / 1000000f);

                MediaEntry mediaEntry = new MediaEntry();
                mediaEntry.name = url;
                cursor.getString(columnPath);
                Uri.fromFile(new File(path1));
                mediaEntry.size = sizeText;
                mediaEntry.filePath = path1;
                cursor.getString(columnIdVideo);
                dateFormat.format(cursor.getInt(columnModificationDate));
                cursor.getString(columnResolution);
                // A video that MediaStore has no duration for yet shows 00:00.
                mediaEntry.duration = StatusUtils.formatDuration(TextUtils.isEmpty(duration) ? 0 : Long.parseLong(duration));


                videoList.add(mediaEntry);

            } while (cursor.moveToNext());
        }
        // Closed after the loop whether or not any row was read.
        if (cursor != null) cursor.close();

        titleView.setText(path);
        // Replacing the bucket adapter here is what moves the screen to the bucket level.
        videoAdapter = new FolderAdapter(context, videoList);
        recyclerView.setAdapter(videoAdapter);
        LinearLayoutManager llm =
          new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);

    }

    /**
     * Builds the bucket list from every external video and wires the on-screen back button. It
     * needs context, which onCreateView sets first.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        @Nullable Cursor cursor;
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] columns = new String[]{MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
          MediaStore.Video.Media.DATA};
        String orderBy = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " ASC";
        cursor = contentResolver.query(uri, columns, null, null, orderBy);
        cursor.moveToFirst();
        folders = new ArrayList<>();
        // With no rows, folders stays empty and folderMap keeps its previous value, so only the
        // empty layout is shown.
        if (cursor.moveToFirst()) {
            // file path -> bucket name, filled from the last row backwards
            LinkedHashMap<String, String> folderPairs = new LinkedHashMap<>();
            // Reading backwards reverses the ascending name order. With buckets Camera and Movies,
            // the Movies paths are inserted first, so Movies is listed before Camera.
            if (cursor.moveToLast()) {
                do {
                    String folderName = cursor.getString(cursor.getColumnIndex(columns[0]));
                    String key = cursor.getString(cursor.getColumnIndex(columns[1]));

                    // A path seen twice keeps the slot where it was first inserted but takes the
                    // bucket name of the row read later.
                    folderPairs.put(key, folderName);
                } while (cursor.moveToPrevious());
            }

            folderMap = new LinkedHashMap<>();
            LinkedHashMap<String, List<String>> folderPathMap = folderMap;

            // Groups paths by bucket name. The first path creates the list, and later paths go
            // through addToFolder, which skips a path already present.
            for (Map.Entry<String, String> entry : folderPairs.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (folderPathMap.containsKey(value)) {
                    addToFolder(value, key, folderPathMap);
                } else {
                    List<String> v = new ArrayList<>();
                    v.add(key);
                    folderPathMap.put(value, v);
                }
            }

            // Reset again so that only the buckets from this pass are listed.
            folders = new ArrayList<>();
            for (String folderName : folderMap.keySet()) {
                List<String> paths = folderMap.get(folderName);
                File file = null;
                long size = 0;
                // Only the last path's parent directory survives the loop. Buckets are keyed by
                // display name, so two directories with the same name share one entry that records
                // just one of them.
                for (String f : paths) {
                    File videoFile = new File(f);
                    file = videoFile.getParentFile();
                    size = videoFile.length();
                }
                // Each list holds at least one path, so the loop runs before file is read.
                folders.add(new NamedValue(folderName, file.getAbsolutePath()));
            }

        }
        // Closed whether or not any row came back.
        cursor.close();


        // Shows the bucket list and hides the empty layout when at least one bucket was found.
        if (folders != null && folders.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            folderAdapter = new BucketAdapter(context, folders);
            recyclerView.setAdapter(folderAdapter);

            // Set after creation so that bucket clicks reach this fragment.
            folderAdapter.listener = this;

            LinearLayoutManager llm =
              new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(llm);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }

        // At the bucket level, rebuilds a BucketAdapter from the cached folders without querying
        // again. At the bucket-list level, it calls backCallback.onBack.
        backButton.setOnClickListener(v -> {

            if (recyclerView.getAdapter() instanceof FolderAdapter) {
                // Restores the title that loadVideos replaced with the bucket name.
                titleView.setText("Internal Storage Video");
                folderAdapter = new BucketAdapter(context, folders);
                recyclerView.setAdapter(folderAdapter);

                folderAdapter.listener = this;
            } else {
                backCallback.onBack();
            }
        });
    }

    /**
     * Appends value to the list under key, creating the list when key is absent. A value already
     * in the list is ignored, so paths stay unique within a bucket. The contains check makes each
     * add linear in the list length.
     */
    synchronized public void addToFolder(String key, String value, LinkedHashMap<String, List<String>> folderPathMap) {
        List<String> val = folderPathMap.get(key);
        if (val == null) {
            val = new ArrayList<>();
            val.add(value);
            folderPathMap.put(key, val);
        } else {
            if (!val.contains(value))
                val.add(value);
        }

    }


    /**
     * Registers a back handler through the activity's back dispatcher that repeats the back-button logic: videos go
     * back to folders, and folders pass the press on to the activity.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system re-creates with the no-arg constructor takes the host as callback.
        if (backCallback == null) backCallback = (BackCallback) getActivity();
        // Passing this as the lifecycle owner makes the callback active only while the fragment is
        // started, and removes it when the fragment is destroyed.
        getActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                // Branches as the on-screen back button does, but at the bucket-list level the
                // press goes to the activity's onBackPressed instead of backCallback.
                if (recyclerView.getAdapter() instanceof FolderAdapter) {
                    titleView.setText("Internal Storage Video");
                    folderAdapter = new BucketAdapter(context, folders);
                    recyclerView.setAdapter(folderAdapter);

                    folderAdapter.listener = VideoFolderFragment.this;
                } else {
                    enabled = false;

                    VideoFolderFragment.this.getActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * Rereads the theme flag on every resume, so a change made while the fragment was paused takes
     * effect on return.
     */
    @Override
    public void onResume() {
        super.onResume();

        darkTheme = context.getSharedPreferences("theme", Context.MODE_PRIVATE).getBoolean("dark", false);
        applyTheme(darkTheme);

    }

    /**
     * Colours the title, back icon and no-video text white for true and black for false. The views
     * must already be bound.
     */
    public void applyTheme(boolean theme) {
        if (theme) {
            titleView.setTextColor(Color.WHITE);
            backButton.setColorFilter(Color.WHITE);
            noVideoView.setTextColor(Color.WHITE);

        } else {
            titleView.setTextColor(Color.BLACK);
            backButton.setColorFilter(Color.BLACK);
            noVideoView.setTextColor(Color.BLACK);

        }
    }
}
