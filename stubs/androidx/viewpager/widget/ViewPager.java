// Stand-in for AndroidX's ViewPager: keeps the pages within the offscreen limit of the current one, each in
// its own container, shows the current page, re-creates pages whose adapter answers -2 (POSITION_NONE) when
// the adapter's data changes, reports page changes to its listeners, and turns a horizontal swipe into the
// next or previous page.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import androidx.fragment.app.FragmentStatePagerAdapter;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        /** The page now selected. */
        void onPageSelected(int position);

        /** The scroll state. */
        void onPageScrollStateChanged(int state);
    }

    public FragmentStatePagerAdapter adapter;
    public int current;
    public int offscreenLimit = 1;
    public final List<OnPageChangeListener> listeners = new ArrayList<>();
    public final Map<Integer, Object> pages = new TreeMap<>();
    public final Map<Integer, FrameLayout> containers = new TreeMap<>();
    public float downX;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentStatePagerAdapter newAdapter) {
        if (adapter != null) {
            for (Integer position : new ArrayList<>(pages.keySet())) destroy(position);
            adapter.setViewPagerObserver(null);
        }
        adapter = newAdapter;
        current = 0;
        adapter.setViewPagerObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                for (Integer position : new ArrayList<>(pages.keySet())) {
                    // Only pages answering POSITION_NONE are handled here; AndroidX also moves
                    // kept pages to the new positions that getItemPosition returns.
                    if (adapter.getItemPosition(pages.get(position)) == PagerAdapter.POSITION_NONE) destroy(position);
                }
                populate();
            }
        });
        populate();
    }

    public FragmentStatePagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        if (adapter == null) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current && !pages.isEmpty()) return;
        current = item;
        populate();
        // onPageScrollStateChanged is never called here, whereas AndroidX reports the dragging,
        // settling and idle states.
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageScrolled(item, 0f, 0);
            listener.onPageSelected(item);
        }
    }

    public int getCurrentItem() {
        return current;
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenLimit = Math.max(1, limit);
        if (adapter != null) populate();
    }

    /** Adds a page change listener. */
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void destroy(int position) {
        adapter.destroyItem(containers.get(position), position, pages.remove(position));
        removeView(containers.remove(position));
    }

    public void populate() {
        adapter.startUpdate(this);
        int count = adapter.getCount();
        for (Integer position : new ArrayList<>(pages.keySet())) {
            if (position >= count || Math.abs(position - current) > offscreenLimit) destroy(position);
        }
        for (int position = Math.max(0, current - offscreenLimit); position < Math.min(count, current + offscreenLimit + 1); position++) {
            if (!pages.containsKey(position)) {
                FrameLayout container = new FrameLayout(getContext());
                containers.put(position, container);
                addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                pages.put(position, adapter.instantiateItem(container, position));
            }
        }
        for (Map.Entry<Integer, FrameLayout> entry : containers.entrySet()) {
            // Pages other than the current one are hidden with GONE, whereas AndroidX lays them
            // side by side and scrolls between them.
            entry.getValue().setVisibility(entry.getKey() == current ? View.VISIBLE : View.GONE);
        }
        if (pages.containsKey(current)) adapter.setPrimaryItem(this, current, pages.get(current));
        adapter.finishUpdate(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) downX = event.getX();
        return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > getWidth() / 8f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The page changes only on release, after a move of more than a quarter of the width, with
        // no following of the finger or fling as in AndroidX.
        if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > getWidth() / 4f) {
            setCurrentItem(current + (event.getX() < downX ? 1 : -1));
        }
        return true;
    }
}
