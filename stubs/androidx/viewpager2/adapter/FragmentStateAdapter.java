// Stand-in for AndroidX's FragmentStateAdapter: the pages of a ViewPager2 as fragments of the activity.
package androidx.viewpager2.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FragmentActivity activity;

    public FragmentStateAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public abstract Fragment createFragment(int position);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Throws, where AndroidX creates a FragmentViewHolder; the ViewPager2 stub adds the
        // fragments itself.
        throw new UnsupportedOperationException("pages are fragments");
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        throw new UnsupportedOperationException("pages are fragments");
    }
}
