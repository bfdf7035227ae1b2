/*
 * Shows a list of folder entries, each NamedValue's value on the path line and its label as the
 * name. Each bind attaches a BucketClickListener holding the adapter and the row position, which
 * forwards the row's label to listener. The caller must set listener, and the click code expects
 * it to be a VideoFolderFragment. The list passed in is used directly.
 */
package app.videoplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaro.shortvideo.R;

import app.media.NamedValue;

import java.util.ArrayList;

public class BucketAdapter extends RecyclerView.Adapter<BucketAdapter.BucketViewHolder> {

    public BucketListener listener;
    public LayoutInflater inflater;
    public ArrayList<NamedValue> folders = new ArrayList();

    /**
     * Declares no methods; it only types listener, which the click code casts.
     */
    public interface BucketListener {
    }

    public class BucketViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout container;
        public TextView nameText;
        public TextView pathText;

        public BucketViewHolder(View view) {
            super(view);
            this.nameText = view.findViewById(R.id.lri_tv_buket_display_name);
            this.pathText = view.findViewById(R.id.lri_tv_bucket_path);
            ImageView thumbView = view.findViewById(R.id.lri_iv_thumb);
            this.container = view.findViewById(R.id.container);
        }
    }

    public BucketAdapter(Context context, ArrayList<NamedValue> arrayList) {
        this.folders = arrayList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public BucketViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BucketViewHolder(this.inflater.inflate(R.layout.layout_rv_internal_video, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(BucketViewHolder bucketViewHolder, int i) {
        // Rows are read by position on each bind, so changes to folders appear only after the
        // adapter is notified.
        bucketViewHolder.pathText.setText(this.folders.get(i).value);
        bucketViewHolder.nameText.setText(this.folders.get(i).getLabel());
        bucketViewHolder.container.setOnClickListener(new BucketClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }
}
