// Stand-in for AndroidX's ViewPager2 with fragment pages: keeps the pages within the offscreen limit, shows
// the current one, resumes only the current page's fragment (the others stay started), follows the
// adapter's changes, reports the selected page, and turns a vertical swipe into the next or previous page.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ViewPager2 extends FrameLayout {

    /**
     * Only onPageSelected is offered; ViewPager2's callback also has onPageScrolled and
     * onPageScrollStateChanged.
     */
    public abstract static class OnPageChangeCallback {
        /** The page now selected. */
        public void onPageSelected(int position) {
        }
    }

    public FragmentStateAdapter adapter;
    public int current;
    public int offscreenLimit;
    public final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    public final Map<Integer, Fragment> pages = new TreeMap<>();
    public final Map<Integer, FrameLayout> containers = new TreeMap<>();
    public float downY;

    public ViewPager2(Context context) {
        super(context);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentStateAdapter newAdapter) {
        adapter = newAdapter;
        current = 0;
        adapter.observable.observers.add(this::populate);
        populate();
    }

    public FragmentStateAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored and the page switches at once, whereas ViewPager2 animates when it
     * is true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getItemCount() == 0) return;
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == current) return;
        current = item;
        populate();
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) callback.onPageSelected(item);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setOffscreenPageLimit(int limit) {
        // Values below 0 become 0 and 0 is allowed, whereas ViewPager2 throws for anything below 1
        // other than OFFSCREEN_PAGE_LIMIT_DEFAULT (-1).
        offscreenLimit = Math.max(0, limit);
        if (adapter != null) populate();
    }

    /** Registers a page change callback. */
    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    public void populate() {
        int count = adapter.getItemCount();
        for (Integer position : new ArrayList<>(pages.keySet())) {
            if (position >= count || Math.abs(position - current) > offscreenLimit) {
                adapter.activity.getSupportFragmentManager().remove(pages.remove(position));
                removeView(containers.remove(position));
            } else if (position != current) {
                adapter.activity.getSupportFragmentManager().setMaxState(pages.get(position), Fragment.STARTED);
            }
        }
        for (int position = Math.max(0, current - offscreenLimit); position < Math.min(count, current + offscreenLimit + 1); position++) {
            if (!pages.containsKey(position)) {
                FrameLayout container = new FrameLayout(getContext());
                containers.put(position, container);
                addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                Fragment fragment = adapter.createFragment(position);
                pages.put(position, fragment);
                adapter.activity.getSupportFragmentManager().add(container, fragment, position == current ? Fragment.RESUMED : Fragment.STARTED);
            }
        }
        if (pages.containsKey(current)) adapter.activity.getSupportFragmentManager().setMaxState(pages.get(current), Fragment.RESUMED);
        for (Map.Entry<Integer, FrameLayout> entry : containers.entrySet()) {
            entry.getValue().setVisibility(entry.getKey() == current ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) downY = event.getY();
        return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - downY) > getHeight() / 8f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Swipes are read vertically, whereas ViewPager2's default orientation is horizontal and
        // the page there follows the finger.
        if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getY() - downY) > getHeight() / 4f) {
            setCurrentItem(current + (event.getY() < downY ? 1 : -1), true);
        }
        return true;
    }
}
