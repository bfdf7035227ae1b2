/*
 * Shows the player's playlist of video file paths, each row with a Glide thumbnail loaded from the
 * file and the file's name. The row at watchingIndex is drawn green with "Watching..." and a
 * scrolling name, and every other row is reset to white with no duration and an end ellipsis. Taps
 * go through VideoClickListener to listener, which the caller must assign. The constructor keeps
 * only the context and the first list.
 */
package app.videoplayer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaro.shortvideo.R;
import com.bumptech.glide.Glide;

import app.ui2.VideoPlayer;

import java.io.File;
import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public VideoSelectListener listener;
    /**
     * Defaults to 0, so the first row is highlighted until setWatchingIndex is called.
     */
    public int watchingIndex;
    public ArrayList<String> videoPaths;

    public interface VideoSelectListener {
        void onVideoSelected(int position, String path);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout container;
        public TextView durationText;
        public ImageView thumbnail;
        public TextView nameText;

        public VideoViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.avp_iv_thumb);
            this.nameText = view.findViewById(R.id.avp_tv_video_name);
            this.durationText = view.findViewById(R.id.avp_tv_duration);
            this.container = view.findViewById(R.id.cl_playlist_container);
        }
    }

    public VideoAdapter(Context context, ArrayList<String> arrayList, ArrayList<String> arrayList2, VideoPlayer videoPlayer) {
        this.context = context;
        this.videoPaths = arrayList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VideoViewHolder(this.inflater.inflate(R.layout.layout_rv_playlist_video, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder videoViewHolder, int i) {
        Glide.with(this.context).load(Uri.fromFile(new File(this.videoPaths.get(i)))).into(videoViewHolder.thumbnail);
        if (i == this.watchingIndex) {
            videoViewHolder.nameText.setTextColor(Color.parseColor("#00c77e"));
            videoViewHolder.durationText.setText("Watching...");
            videoViewHolder.durationText.setTextColor(Color.parseColor("#00c77e"));
            // The name is the text after the last "/": "/sdcard/Movies/clip.mp4" gives "clip.mp4",
            // and a path without "/" is shown whole, since -1 + 1 is 0.
            videoViewHolder.nameText.setText(this.videoPaths.get(i).substring(this.videoPaths.get(i).lastIndexOf("/") + 1));
            // A marquee TextView scrolls only while selected, so selection is set together with
            // MARQUEE ellipsize.
            videoViewHolder.nameText.setSelected(true);
            videoViewHolder.nameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            // Colour, duration text, selection and ellipsize are reset here because holders are
            // recycled.
            videoViewHolder.nameText.setTextColor(Color.WHITE);
            videoViewHolder.durationText.setTextColor(Color.WHITE);
            videoViewHolder.durationText.setText("");
            videoViewHolder.nameText.setText(this.videoPaths.get(i).substring(this.videoPaths.get(i).lastIndexOf("/") + 1));
            videoViewHolder.nameText.setSelected(false);
            videoViewHolder.nameText.setEllipsize(TextUtils.TruncateAt.END);
        }
        videoViewHolder.container.setOnClickListener(new VideoClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return this.videoPaths.size();
    }

    /**
     * Only stores the index; rows change only when the adapter is notified and rebinds them.
     */
    public void setWatchingIndex(int i) {
        this.watchingIndex = i;
    }
}
