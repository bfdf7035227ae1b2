// Stand-in for AndroidX's SwipeRefreshLayout: holds its content and the refreshing flag.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

    /** The refresh listener. */
    public interface OnRefreshListener {
    }

    /**
     * This listener is only stored and never called; AndroidX calls onRefresh() on a pull-down.
     */
    public SwipeRefreshLayout.OnRefreshListener listener;
    public boolean refreshing;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }
}
