/*
 * Plays a list of status video paths in a vertical ViewPager2, one fragment per page, starting at
 * the position in the launching intent. The intent code picks mode 1 (213) or mode 2 (214), which
 * is handed to every page fragment; any other code, or a null path list, leaves the pager with no
 * adapter. The activity acts as the index listener that advances to the next page or reports the
 * end of the list.
 */
package com.brivaro.shortvideo.waStatus;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.brivaro.shortvideo.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.media.StatusUtils;
import app.network.IndexListener;
import app.statussaver.VideoPlayerFragment;

import java.util.ArrayList;

public class VideoPlaywaActivity extends AppCompatActivity implements IndexListener {

    public ViewPager2 viewPager;

    public ArrayList<String> videoList=new ArrayList<String>();
    public int startPosition,intentCode;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_playwa);
        viewPager=findViewById(R.id.avp_vp_vertical);

        startPosition=getIntent().getIntExtra("position",0);

        intentCode = getIntent().getIntExtra("intentCode",0);

        if(intentCode==213){
            if(StatusUtils.paths == null) return;
            // videoList becomes the same list object as StatusUtils.paths, so the pager reads
            // whatever that shared list holds.
            videoList = StatusUtils.paths;
            viewPager.setAdapter(new VideoPagerAdapter(this
                    ,videoList,this,this,1));
            viewPager.setCurrentItem(startPosition);
        } else if (intentCode == 214) {
            if(StatusUtils.paths == null) return;
            videoList = StatusUtils.paths;
            viewPager.setAdapter(new VideoPagerAdapter(this
                    ,videoList,this,this,2));
            viewPager.setCurrentItem(startPosition);
        }
    }

    @Override
    public void onIndexSelected(int index) {
        // When the last index is reported the pager stays put and a toast is shown; any other
        // index moves one page forward.
        if(index==videoList.size()-1){
            Toast.makeText(this, "video of this category is finished", Toast.LENGTH_SHORT).show();
        } else {
            viewPager.setCurrentItem(index+1);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called after the default back handling.
        finish();
    }

    public static class VideoPagerAdapter extends FragmentStateAdapter {

        public ArrayList<String>videos;
        public IndexListener listener;
        public int mode;
        public Context context;

        public VideoPagerAdapter(FragmentActivity fragmentManager
                ,ArrayList<String>videos,IndexListener listener,Context context,int mode) {
            super(fragmentManager);
            this.videos=videos;
            this.listener=listener;
            this.context = context;
            this.mode = mode;
        }

        @Override
        public Fragment createFragment(int position) {
            // The constructor values go straight to the new fragment, but only the arguments
            // bundle below survives when the system re-creates the fragment, so position, paths
            // and mode are put in both places.
            VideoPlayerFragment fragment=new VideoPlayerFragment(position,videos,listener,context,mode);
            Bundle bundle=new Bundle();
            bundle.putInt("position",position);
            bundle.putStringArrayList("videoPaths",videos);
            bundle.putInt("mode",mode);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getItemCount() {
            // The page count is the size of the shared list at the time the pager asks.
            return videos.size();
        }
    }
}
