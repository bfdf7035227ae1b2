// Stand-in for AndroidX's GridLayoutManager: rows of spanCount items.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public final int spanCount;

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // Any count passes; GridLayoutManager throws below 1.
        this.spanCount = spanCount;
    }

    @Override
    public int spanCount() {
        return spanCount;
    }
}
