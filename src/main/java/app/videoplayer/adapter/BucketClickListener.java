/*
 * Keeps the adapter and the row position from bind time; on click it casts the adapter's listener
 * to VideoFolderFragment and asks it to load videos for that row's label.
 */
package app.videoplayer.adapter;

import android.view.View;

import app.ui2.VideoFolderFragment;

public class BucketClickListener implements View.OnClickListener {

    public final BucketAdapter adapter;
    public final int position;

    public BucketClickListener(BucketAdapter bucketAdapter, int i) {
        this.adapter = bucketAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        ((VideoFolderFragment) this.adapter.listener).loadVideos(this.adapter.folders.get(this.position).label);
    }
}
