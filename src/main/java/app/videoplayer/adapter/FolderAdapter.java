/*
 * Lists the video entries of a folder with a Glide-loaded thumbnail, name, duration and size. The
 * constructor builds folderPaths with one file path per entry in the same order, so a row position
 * indexes both lists. FolderClickListener later hands that path list and the position to the
 * player screen. Entries are read by position on each bind, and the list passed in is used
 * directly.
 */
package app.videoplayer.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaro.shortvideo.R;

import app.media.MediaEntry;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.LinkedList;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

    public LayoutInflater inflater;
    public Context context;
    public LinkedList<MediaEntry> folders;
    public ArrayList<String> folderPaths;


    public class FolderViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout container;
        public CheckBox selectCheckBox;
        public ImageView thumbnail;
        public TextView durationText;
        public TextView nameText;
        public TextView sizeText;

        public FolderViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.rv_folder_list_image_thumb);
            this.durationText = view.findViewById(R.id.rv_folder_list_tv_duration);
            this.nameText = view.findViewById(R.id.rv_folder_list_video_name);
            this.sizeText = view.findViewById(R.id.rv_folder_list_video_size);
            this.container = view.findViewById(R.id.cl_conatiner);
            ImageView moreOptionsView = view.findViewById(R.id.rv_folder_list_video_more_options);
            this.selectCheckBox = view.findViewById(R.id.rv_cb_folder_select_all);
            // The checkbox is disabled when the holder is created, so users can't toggle it in
            // this list.
            this.selectCheckBox.setEnabled(false);
        }
    }

    /**
     * folderPaths is filled once here, so later additions to or removals from folders are not
     * reflected in it; a null list leaves it empty.
     */
    public FolderAdapter(Context context, LinkedList<MediaEntry> arrayList) {
        this.context = context;
        this.folders = arrayList;
        this.inflater = LayoutInflater.from(context);
        this.folderPaths = new ArrayList();
        if (arrayList != null) {
            for (int i = 0; i < this.folders.size(); i++) {
                this.folderPaths.add(this.folders.get(i).filePath);
            }
        }
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FolderViewHolder(this.inflater.inflate(R.layout.rv_layout_folder_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(FolderViewHolder folderViewHolder, int i) {
        // The size text gets an " MB" suffix.
        folderViewHolder.nameText.setText(this.folders.get(i).name);
        folderViewHolder.durationText.setText(this.folders.get(i).duration);
        folderViewHolder.sizeText.setText(this.folders.get(i).size + " MB");
        Glide.with(this.context).load(this.folders.get(i).filePath).a().into(folderViewHolder.thumbnail);
        // Clipping makes the thumbnail follow the view's outline; the call needs API 21, hence the
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            folderViewHolder.thumbnail.setClipToOutline(true);
        }
        // A new listener on each bind captures the row's current position.
        folderViewHolder.container.setOnClickListener(new FolderClickListener(this, i));
    }


    @Override
    public int getItemCount() {
        return this.folders.size();
    }
}
