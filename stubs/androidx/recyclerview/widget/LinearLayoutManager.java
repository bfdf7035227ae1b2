// Stand-in for AndroidX's LinearLayoutManager: one item a row.
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Orientation and reverseLayout are ignored, unlike AndroidX, which honours both.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = LinearLayout.VERTICAL;

    /** Vertical, top to bottom, whatever is asked. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }

    @Override
    public int spanCount() {
        return 1;
    }
}
