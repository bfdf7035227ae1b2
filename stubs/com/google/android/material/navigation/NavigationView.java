// Stand-in for Material's NavigationView: inflates the menu named by its `menu` layout attribute and shows a
// row per visible item (with the item's action view, if any); tapping a row calls the selection listener.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends LinearLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public final Menu menu;
    public NavigationView.OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menu = new PopupMenu(context, this).getMenu();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
        }
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        // Rows are built only here, so later changes to menu are not shown, unlike Material, which
        // refreshes its list.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            LinearLayout row = new LinearLayout(context);
            row.setPadding(padding, padding, padding, padding);
            TextView title = new TextView(context);
            title.setText(item.getTitle());
            row.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            if (item.getActionView() != null) row.addView(item.getActionView());
            row.setOnClickListener(v -> {
                // The return value is ignored; Material shows the item as checked when the
                // listener returns true.
                if (listener != null) listener.onNavigationItemSelected(item);
            });
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(NavigationView.OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }
}
