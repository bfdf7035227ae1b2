// Stand-in for AndroidX's RecyclerView: a vertical scrolling list that binds its adapter's items in rows
// laid out by the layout manager, only as far as the visible area reaches (more as it scrolls), and binds
// again when the adapter reports a change (observable.notifyChanged()); each item takes an equal share of its row.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends ScrollView and stacks its rows in a LinearLayout, whereas AndroidX's RecyclerView is a
 * ViewGroup that lays out and scrolls its own children.
 */
public class RecyclerView extends ScrollView {
    public static final int VERTICAL = LinearLayout.VERTICAL;

    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable observable = new AdapterDataObservable();

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);
    }

    public static class AdapterDataObservable {
        public final List<Runnable> observers = new ArrayList<>();

        public void notifyChanged() {
            for (Runnable observer : new ArrayList<>(observers)) observer.run();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        public RecyclerView recyclerView;

        public abstract int spanCount();

        public void scrollToPosition(int position) {
            if (recyclerView == null) return;
            recyclerView.bindUpTo(position);
            int row = position / spanCount();
            if (row < recyclerView.rows.getChildCount()) recyclerView.scrollTo(0, recyclerView.rowTop(row));
        }
    }

    public final LinearLayout rows;
    public Adapter adapter;
    public LayoutManager layoutManager;
    public final Runnable rebind = this::rebind;
    public int bound;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) adapter.observable.observers.remove(rebind);
        adapter = newAdapter;
        if (adapter != null) adapter.observable.observers.add(rebind);
        bound = 0;
        rebind();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager manager) {
        layoutManager = manager;
        manager.recyclerView = this;
        bound = 0;
        rebind();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** Binds again, at least as many items as were bound before, so the place in the list is kept. */
    public void rebind() {
        int before = bound;
        // Every change throws away all item views and creates new holders, whereas AndroidX reuses
        // holders when it rebinds.
        rows.removeAllViews();
        bound = 0;
        if (adapter == null || layoutManager == null) return;
        bindUpTo(before - 1);
        fill();
    }

    public void bindUpTo(int position) {
        while (adapter != null && layoutManager != null && bound <= position && bound < adapter.getItemCount()) bindNext();
    }

    /** Binds whole rows until they reach past the bottom of the visible area. */
    public void fill() {
        if (adapter == null || layoutManager == null) return;
        int viewport = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        while (bound < adapter.getItemCount()
                && (bound % layoutManager.spanCount() != 0 || rowTop(rows.getChildCount()) <= getScrollY() + viewport)) bindNext();
    }

    public int rowTop(int row) {
        int top = 0;
        for (int i = 0; i < row && i < rows.getChildCount(); i++) top += rows.getChildAt(i).getMeasuredHeight();
        return top;
    }

    @SuppressWarnings("unchecked")
    public void bindNext() {
        int span = layoutManager.spanCount();
        LinearLayout row;
        if (bound % span == 0) {
            row = new LinearLayout(getContext());
            row.setWeightSum(span);
            rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            row = (LinearLayout) rows.getChildAt(rows.getChildCount() - 1);
        }
        // A new holder is created for every item and its view stays in the row after it scrolls
        // away, unlike AndroidX, which recycles holders of the same view type.
        ViewHolder holder = adapter.onCreateViewHolder(row, adapter.getItemViewType(bound));
        adapter.onBindViewHolder(holder, bound);
        row.addView(holder.itemView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        row.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        bound++;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        post(this::fill);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        fill();
    }
}
