/*
 * Opens the player activity for one grid cell: the adapter's whole path list is published through
 * the static StatusUtils.paths, and the intent carries only the index and an intent code picked
 * from the adapter's media type.
 */
package app.statussaver;

import android.content.Intent;
import android.view.View;

import com.brivaro.shortvideo.waStatus.VideoPlaywaActivity;

import app.media.StatusUtils;

public class VideoClickListener implements View.OnClickListener{
    public final VideoGridAdapter adapter;
    public final int position;

    public VideoClickListener(VideoGridAdapter adapter, int position){
        this.adapter=adapter;
        this.position=position;
    }
    @Override
    public void onClick(View v) {
        StatusUtils.paths=adapter.statusPaths;
        Intent playVideoActivityIntent=new Intent(adapter.context, VideoPlaywaActivity.class);
        playVideoActivityIntent.putExtra("position",position);
        // Media type 1 gives 213 and 2 gives 214; any other type sends no code.
        if(adapter.mediaType==1){
            playVideoActivityIntent.putExtra("intentCode",213);
        }else if(adapter.mediaType==2){
            playVideoActivityIntent.putExtra("intentCode",214);
        }
        adapter.context.startActivity(playVideoActivityIntent);
    }
}
