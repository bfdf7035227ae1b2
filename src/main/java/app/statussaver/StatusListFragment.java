/*
 * Lists the .mp4 files found in a status folder under external storage and shows them as a
 * two-column grid of thumbnails, or shows a no-video layout when none are found. The theme flag is
 * read from the "theme" preferences and applied to the title, back icon and empty text once the
 * views exist, and again on each start. The back icon calls BackCallback.onBack, while a system
 * back press is handed straight to the activity.
 */
package app.statussaver;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaro.shortvideo.R;

import app.network.BackCallback;

import java.io.File;
import java.util.ArrayList;

public class StatusListFragment extends Fragment{
    /**
     * Set by the two-argument constructor, then replaced in onCreateView by the container's
     * context, which is the one the grid adapter receives.
     */
    public Context context;

    public BackCallback callback;
    public ArrayList<String> statusVideoPaths;
    public boolean darkTheme;

    public LinearLayout noVideoLayout;

    public RecyclerView videoRecycler;
    public ImageView backButton;
    public TextView titleView;
    public TextView noVideoText;

    /**
     * Appended to the external storage root in onViewCreated; it starts with a slash because the
     * two are joined by plain string concatenation.
     */
    public String statusFolderPath="/WhatsApp/Media/.Statuses";

    /**
     * The listener must implement BackCallback, or the cast throws ClassCastException.
     */
    public  StatusListFragment(Object listener, Context context) {
        callback=(BackCallback)listener;
        this.context=context;
        SharedPreferences themeSettings = context.getSharedPreferences("theme",Context.MODE_PRIVATE);
        darkTheme=themeSettings.getBoolean("dark",false);
    }
    /**
     * The system re-creates the fragment with this constructor; onCreate then takes the callback
     * from the host.
     */
    public StatusListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.layout_fragment_status_saver,container,false);

        context = container.getContext();

        noVideoLayout = rootView. findViewById(R.id.ll_no_video);

        videoRecycler=rootView.findViewById(R.id.videorecycle);
        backButton=rootView.findViewById(R.id.lfws_back);
        titleView=rootView.findViewById(R.id.lfws_title);
        noVideoText=rootView.findViewById(R.id.lfss_tv_no_video);
        SharedPreferences themeSettings = context.getSharedPreferences("theme",Context.MODE_PRIVATE);
        darkTheme=themeSettings.getBoolean("dark",false);
        applyTheme(darkTheme);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Covers a re-created fragment whose callback was never set; the host activity must then
        // implement BackCallback.
        if (callback == null) callback = (BackCallback) getActivity();
        // Registered with this fragment as lifecycle owner, so the callback is only active while
        // the fragment is started and is removed when the fragment is destroyed.
        getActivity().getOnBackPressedDispatcher().addCallback(this,
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        // disable this callback so the activity handles the back press
                        enabled = false;
                        StatusListFragment.this.getActivity().onBackPressed();
                    }
                });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        File file=new File(Environment.getExternalStorageDirectory()+statusFolderPath);
        ArrayList<String> videoPaths =new ArrayList<>();
        // listFiles returns null when the folder is missing, is not a directory or cannot be read;
        // the list then stays empty and the no-video layout is shown.
        File[] files=file.listFiles();
        if(files!=null){
        for (File value : files) {
            // The suffix test is case-sensitive, so a name ending in ".MP4" is skipped.
            if (value.getName().endsWith(".mp4")) {
                if (!videoPaths.contains(value)) {
                    videoPaths.add(value.getAbsolutePath());
                }
            }
        }
    }
        statusVideoPaths=videoPaths;
        if (statusVideoPaths.size() > 0) {
            noVideoLayout.setVisibility(View.GONE);
            // Media type 1 makes VideoClickListener start the player with intent code 213.
            VideoGridAdapter imageAdapter = new VideoGridAdapter(context, statusVideoPaths, 1);
            videoRecycler.setAdapter(imageAdapter);

            GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
            videoRecycler.setLayoutManager(mLayoutManager);
        }else{
            noVideoLayout.setVisibility(View.VISIBLE);


        }
        backButton.setOnClickListener((v) ->  {
           callback.onBack();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // applyTheme needs the views found in onCreateView, so it is only called from that point
        // on.
        applyTheme(darkTheme);
    }

    public void applyTheme(boolean dark){
        if(dark){
            titleView.setTextColor(Color.WHITE);
            backButton.setColorFilter(Color.WHITE);
            noVideoText.setTextColor(Color.WHITE);
        }else{
            titleView.setTextColor(Color.BLACK);
            backButton.setColorFilter(Color.BLACK);
            noVideoText.setTextColor(Color.BLACK);
        }
    }
}
