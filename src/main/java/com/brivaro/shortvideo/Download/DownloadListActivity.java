/*
 * Lists the .mp4 files in the folder at StatusUtils.folderPath as a two-column vertical grid, or
 * shows the empty view when there are none. onCreate binds the views, picks a dark or light colour
 * scheme from the "theme" preferences, and scans the folder once. It then hands the absolute paths
 * to VideoGridAdapter. Files added to the folder later appear only after the activity is created
 * again.
 */
package com.brivaro.shortvideo.Download;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaro.shortvideo.R;

import app.statussaver.VideoGridAdapter;
import app.media.StatusUtils;

import java.io.File;
import java.util.ArrayList;

public class DownloadListActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public ImageView backButton;
    public TextView titleText,emptyText;
    public ArrayList<String> videoPaths;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_list);
        recyclerView = findViewById(R.id.adl_rv_list);
        emptyView = findViewById(R.id.ll_empty_download);
        backButton = findViewById(R.id.adl_back);
        titleText = findViewById(R.id.adl_title);
        emptyText = findViewById(R.id.adl_empty_title);
        // A missing "dark" key reads as false, so the light scheme is the default.
        boolean night = getSharedPreferences("theme", MODE_PRIVATE).getBoolean("dark",false);
        if(night) {
            getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_black));
            backButton.setColorFilter(Color.WHITE);
            emptyText.setTextColor(Color.WHITE);
            titleText.setTextColor(Color.WHITE);
        }
        else {
            getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_white));
            backButton.setColorFilter(Color.BLACK);
            emptyText.setTextColor(Color.BLACK);
            titleText.setTextColor(Color.BLACK);
        }
        File wpFolder = new File(StatusUtils.folderPath);
        ArrayList<String> videoFiles = new ArrayList<>();
        // listFiles returns null when the path is not a readable directory; the null check then
        // leaves the list empty, and the empty view is shown.
        File[] files = wpFolder.listFiles();
        if(files != null) {
            for (File file : files) {
                String fileName = file.getName();
                // The suffix test is case sensitive, so a name ending in ".MP4" is skipped.
                if (fileName.endsWith(".mp4"))
                    if (!videoFiles.contains(file))
                        videoFiles.add(file.getAbsolutePath());
            }
        }
        videoPaths = videoFiles;
        // The adapter and grid manager are set only when at least one video was found; otherwise
        // the list is left without an adapter.
        if(videoPaths.size() > 0){
            emptyView.setVisibility(View.GONE);
            VideoGridAdapter videoGridAdapter = new VideoGridAdapter(this,videoPaths,2);
            recyclerView.setAdapter(videoGridAdapter);
            // A span count of 2 lays the items out two per row, scrolling vertically in normal
            // (not reversed) order.
            GridLayoutManager layoutManager = new GridLayoutManager(this,2, RecyclerView.VERTICAL,false);
            recyclerView.setLayoutManager(layoutManager);
        }
        else {
            emptyView.setVisibility(View.VISIBLE);
        }
        // The back arrow goes through onBackPressed, so it behaves like the system back key.
        backButton.setOnClickListener(view -> onBackPressed());
    }
}
