/*
 * Opens the video player activity for a tapped row. It passes intent code 1, the entry's file
 * path, the row position and the adapter's full path list, so the player can find this video in
 * the folder.
 */
package app.videoplayer.adapter;

import android.content.Intent;
import android.view.View;

import com.brivaro.shortvideo.internal.VideoPlayActivity;

public class FolderClickListener implements View.OnClickListener {

    public final FolderAdapter adapter;
    public final int position;

    public FolderClickListener(FolderAdapter folderAdapter, int i) {
        this.adapter = folderAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, VideoPlayActivity.class);
        intent.putExtra("intent_code", 1);
        intent.putExtra("videopath", this.adapter.folders.get(this.position).filePath);
        // This position is valid in name_list because folderPaths is built in the same order as
        // folders.
        intent.putExtra("position", this.position);
        intent.putStringArrayListExtra("name_list", this.adapter.folderPaths);
        this.adapter.context.startActivity(intent);
    }
}
