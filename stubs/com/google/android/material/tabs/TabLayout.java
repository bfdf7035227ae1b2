// Stand-in for Material's TabLayout: a scrolling strip with a tab per ViewPager page (the page title, or
// the tab's custom view), tapping a tab selects its page, the pager's page selects its tab, and the
// selected tab is underlined in the indicator colour.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {

    public class Tab {
        /** The custom view. */
        public View customView;
        public final CharSequence text;
        public final LinearLayout view;

        public Tab(CharSequence text) {
            this.text = text;
            view = new LinearLayout(getContext());
            updateView();
        }

        /** Shows the custom view if there is one, else the text. */
        public void updateView() {
            view.removeAllViews();
            if (customView != null) {
                view.addView(customView);
            } else {
                TextView title = new TextView(getContext());
                title.setText(text);
                view.addView(title);
            }
        }
    }

    public final LinearLayout strip;
    public final List<Tab> tabs = new ArrayList<>();
    public final Paint indicator = new Paint();
    public ViewPager pager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (pager != viewPager) {
            // A listener added to an earlier pager is not removed, unlike Material, which detaches
            // it when relinking.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    select(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        pager = viewPager;
        tabs.clear();
        strip.removeAllViews();
        // Tabs are built once per call; Material also rebuilds them when the adapter's data
        // changes, and accepts a null pager to unlink.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            Tab tab = new Tab(viewPager.getAdapter().getPageTitle(i));
            int position = i;
            tab.view.setOnClickListener(v -> pager.setCurrentItem(position));
            tabs.add(tab);
            strip.addView(tab.view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        select(viewPager.getCurrentItem());
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public void select(int position) {
        for (int i = 0; i < tabs.size(); i++) tabs.get(i).view.setSelected(i == position);
        invalidate();
    }

    public int getSelectedTabPosition() {
        for (int i = 0; i < tabs.size(); i++) if (tabs.get(i).view.isSelected()) return i;
        return -1;
    }

    public void setSelectedTabIndicatorColor(int color) {
        indicator.setColor(color);
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int selected = getSelectedTabPosition();
        if (selected < 0) return;
        View tab = tabs.get(selected).view;
        canvas.drawRect(tab.getLeft(), getHeight() - 6, tab.getRight(), getHeight(), indicator);
    }
}
