// Stand-in for AndroidX's DrawerLayout: the child with a start/left layout_gravity is the drawer, hidden
// while closed and shown over the content while open; listeners hear it open and close, and a tap outside
// the open drawer closes it.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    public static final int LOCK_MODE_LOCKED_CLOSED = 1;

    public final List<DrawerListener> listeners = new ArrayList<>();
    public int lockMode;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (drawer() != null) drawer().setVisibility(View.GONE);
    }

    public View drawer() {
        for (int i = 0; i < getChildCount(); i++) {
            int gravity = ((LayoutParams) getChildAt(i).getLayoutParams()).gravity;
            if (gravity != -1 && (Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** Adds a drawer listener. */
    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    public boolean isDrawerOpen(int gravity) {
        // Ignores gravity and sees only the start or left child, while AndroidX checks the drawer
        // at the given gravity, end and right drawers included.
        return drawer() != null && drawer().getVisibility() == View.VISIBLE;
    }

    public void openDrawer(int gravity) {
        View drawer = drawer();
        if (drawer == null || isDrawerOpen(gravity)) return;
        drawer.setVisibility(View.VISIBLE);
        drawer.bringToFront();
        // Opens at once with a single slide to 1 and never calls onDrawerStateChanged, while
        // AndroidX animates and reports the dragging and settling states.
        for (DrawerListener listener : new ArrayList<>(listeners)) {
            listener.onDrawerSlide(drawer, 1f);
            listener.onDrawerOpened(drawer);
        }
    }

    public void closeDrawer(int gravity) {
        View drawer = drawer();
        if (drawer == null || !isDrawerOpen(gravity)) return;
        drawer.setVisibility(View.GONE);
        for (DrawerListener listener : new ArrayList<>(listeners)) {
            listener.onDrawerSlide(drawer, 0f);
            listener.onDrawerClosed(drawer);
        }
    }

    public void setDrawerLockMode(int mode) {
        lockMode = mode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isDrawerOpen(Gravity.START) && event.getAction() == MotionEvent.ACTION_DOWN && event.getX() > drawer().getRight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && isDrawerOpen(Gravity.START)) closeDrawer(Gravity.START);
        return true;
    }
}
