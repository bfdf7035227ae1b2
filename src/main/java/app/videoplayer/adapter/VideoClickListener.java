/*
 * On click, passes the row position captured at bind time and the adapter's path at that position
 * to the adapter's listener, which must already be set.
 */
package app.videoplayer.adapter;

import android.view.View;

public class VideoClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;


    public VideoClickListener(VideoAdapter videoAdapter, int i) {
        this.adapter = videoAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onVideoSelected(this.position, this.adapter.videoPaths.get(this.position));
    }
}
