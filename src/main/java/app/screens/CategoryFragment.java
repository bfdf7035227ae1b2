/*
 * Shows a category screen. Names from the category.json asset feed a CategoryPagerAdapter on a
 * ViewPager, and the linked TabLayout gets custom icon-and-title views for its first four tabs and
 * tighter spacing. Scrolling recolors the tab indicator for the page in view. The nav button asks
 * the Dismissable listener to close the screen, a back callback hands the back press on to the
 * activity, and title and icon colors follow the "dark" flag in the "theme" preferences.
 */
package app.screens;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brivaro.shortvideo.R;

import app.media.StatusUtils;
import app.network.BackCallback;
import app.network.Dismissable;
import app.ui.pager.CategoryPagerAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends Fragment {

    public ViewPager viewPager;
    public CategoryPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public ImageView navButton;
    public ArrayList<String> categoryNames;
    public TextView titleText;

    /**
     * Read from the "dark" key of the "theme" preferences, defaulting to false; onCreateView reads
     * it again, so a re-created fragment also gets it.
     */
    public boolean darkTheme;

    public Dismissable listener;

    /**
     * Set by the two-argument constructor or, after re-creation, to the host activity in onCreate;
     * tab views are inflated and the pager adapter is built with it.
     */
    public Context context;

    /**
     * The system re-creates the fragment with this no-arg form; onCreate then takes listener and
     * context from the host.
     */
    public CategoryFragment() {
    }

    /**
     * Both casts throw ClassCastException when listener lacks either interface, and context must
     * be non-null because its preferences are read here.
     */
    public CategoryFragment(Object listener, Context context) {
        this.listener = (Dismissable) listener;
        // the listener has to implement BackCallback as well
        BackCallback backCallback = (BackCallback) listener;
        this.context = context;
        darkTheme = context.getSharedPreferences("theme", Context.MODE_PRIVATE).getBoolean("dark", false);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_video, container, false);
        viewPager = view.findViewById(R.id.lfv_vp_sub_category);
        tabLayout = view.findViewById(R.id.lfv_tab_category);
        navButton = view.findViewById(R.id.lfv_iv_nav);
        titleText = view.findViewById(R.id.lfv_tv_title);
        darkTheme = container.getContext().getSharedPreferences("theme", Context.MODE_PRIVATE).getBoolean("dark", false);
        if (darkTheme) {
            titleText.setTextColor(Color.WHITE);
            navButton.setColorFilter(Color.WHITE);
        } else {
            titleText.setTextColor(Color.BLACK);
            navButton.setColorFilter(Color.BLACK);

        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Reads the whole asset as one string; the JSON must hold a "category" array whose objects
        // each carry a "Name" string.
        final String json = StatusUtils.readAsset("category.json",
                getActivity()
        );

        JSONObject object = null;
        try {
            object = new JSONObject(json);
            JSONArray array = object.getJSONArray("category");
            categoryNames = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject childObject = array.getJSONObject(i);
                categoryNames.add(childObject.getString("Name"));
                if (categoryNames != null && categoryNames.size() > 0) {
                    // After the final pass the adapter holds every category name, and
                    // setupWithViewPager creates one tab per adapter page, titled from the
                    // adapter.
                    pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager(), context, categoryNames);
                    viewPager.setAdapter(pagerAdapter);
                    tabLayout.setupWithViewPager(viewPager);
                    viewPager.setOffscreenPageLimit(3);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The four blocks below need at least four tabs, since getTabAt returns null for a missing
        // index. Each tab gets its view from createTabView, and updateView makes the tab show it.
        TabLayout.Tab one = tabLayout.getTabAt(0);
        one.customView = createTabView(0);
        one.updateView();

        TabLayout.Tab two = tabLayout.getTabAt(1);
        two.customView = createTabView(1);
        two.updateView();

        TabLayout.Tab three = tabLayout.getTabAt(2);
        three.customView = createTabView(2);
        three.updateView();

        TabLayout.Tab four = tabLayout.getTabAt(3);
        four.customView = createTabView(3);
        four.updateView();


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll frame with position as the leftmost visible page, so the
                // indicator color tracks that page during a drag as well as after it settles.
                CategoryFragment.onPageSelected(CategoryFragment.this, position);
            }

            @Override
            public void onPageSelected(int state) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        navButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navButton.startAnimation(AnimationUtils.loadAnimation(context, R.anim.onclick_anim));
                listener.dismiss();
            }
        });

        HorizontalScrollView mTabStrip = tabLayout;
        // TabLayout's first child is its internal strip, which holds one view per tab; the
        // instanceof check skips the spacing changes if that child is not a ViewGroup.
        View firstChild = mTabStrip.getChildAt(0);

        if (firstChild instanceof ViewGroup) {
            ViewGroup tabStrip = (ViewGroup) firstChild;
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                View tabView = tabStrip.getChildAt(i);
                // Zero minimum width lets each tab shrink to its content. Padding becomes 0 px on
                // the left and 5 px on the right, and every tab, first and last included, gets 10
                // px margins on both sides.
                tabView.setMinimumWidth(0);
                tabView.setPadding(0, tabView.getPaddingTop(), 5, tabView.getPaddingBottom());
                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();

                    int leftMargin = 10;
                    int rightMargin = 10;

                    if (i == 0) {
                    } else if (i == tabStrip.getChildCount() - 1) {
                    } else {
                    }

                    setTabMargins(layoutParams, leftMargin, rightMargin);
                }
            }

            // Margin changes made to existing layout params take effect only after a new layout
            // pass, which this requests.
            mTabStrip.requestLayout();
        }

    }

    public static void onPageSelected(CategoryFragment fragment, int position) {
        fragment.setIndicatorColor(position);
    }

    /**
     * From API 17, start and end margins follow layout direction, so they swap sides in
     * right-to-left layouts; older versions set left and right and keep top and bottom.
     */
    public final void setTabMargins(ViewGroup.MarginLayoutParams lp, int startMargin, int endMargin) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            lp.setMarginStart(startMargin);
            lp.setMarginEnd(endMargin);
        } else {
            lp.setMargins(startMargin, lp.topMargin, endMargin, lp.bottomMargin);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null listener means the system re-created the fragment through the no-arg constructor,
        // so the host activity must implement Dismissable or this cast throws.
        if (listener == null) {
            listener = (Dismissable) getActivity();
            context = getActivity();
        }
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                this.enabled = false;
                // Disabling the callback first makes this onBackPressed call skip it and reach the
                // next handler or the activity default; while it is enabled, the press would be
                // dispatched straight back here.
                CategoryFragment.this.getActivity().onBackPressed();
            }
        };
        getActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    public final View createTabView(int pos) {

        View v = LayoutInflater.from(context).inflate(R.layout.layout_custom_tab, null);
        ImageView icon = v.findViewById(R.id.ct_iv_icon);
        TextView title = v.findViewById(R.id.ct_tv_title);
        LinearLayout container = v.findViewById(R.id.ct_ll_container);

        // Positions 0 to 3 each get a background, icon and title; any other position returns the
        // layout as inflated.
        switch (pos) {

            case 0:
                container.setBackground(getResources().getDrawable(R.drawable.bg_latest_category));
                icon.setImageResource(R.drawable.latest_ic);
                title.setText("Latest");
                break;

            case 1:
                container.setBackground(getResources().getDrawable(R.drawable.bg_popular_category));
                icon.setImageResource(R.drawable.popular_ic);
                title.setText("Popular");
                break;

            case 2:
                container.setBackground(getResources().getDrawable(R.drawable.bg_funny_category));
                icon.setImageResource(R.drawable.funy_ic);
                title.setText("Funny");
                break;

            case 3:
                container.setBackground(getResources().getDrawable(R.drawable.bg_gir_category));
                icon.setImageResource(R.drawable.girls_ic);
                title.setText("Girls");
                break;
        }

        return v;
    }

    public final void setIndicatorColor(int position) {
        switch (position) {

            case 0:
                tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FFA48D"));
                break;

            case 1:
                tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#278FD8"));
                break;

            case 2:
                tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#13AF97"));
                break;

            case 3:
                tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#B133EC"));
                break;

        }

    }
}
