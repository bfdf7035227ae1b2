package app.ui.pager;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brivaro.shortvideo.R;

import d.m.d.r;
import d.m.d.w;

import app.screens.CategoryFragment;
import app.statussaver.StatusListFragment;
import app.ui2.VideoFolderFragment;

public class MainPagerAdapter extends w {
    public static final String TAG = MainPagerAdapter.class.toString();

    /**
     * The page count comes from this array. Positions 0 to 2 in b() must match these three titles
     * in order.
     */
    public static final int[] tabTitles = new int[]{R.string.tab_text1,R.string.tab_text2, R.string.tab_text3};
    public Context context;
    public Object data;
    public static boolean initialized=false;



    public MainPagerAdapter(Context context, r fm, Object data) {
        super(fm);
        this.context = context;
        this.data = data;
    }

    @Override
    public Fragment b(int position) {
        switch (position) {
            case 0:
                return new VideoFolderFragment(data,context);
            case 1:
                return new CategoryFragment(data,context);


            case 2:
                return new StatusListFragment(data,context);




        }


        // Any position past 2 falls back to a CategoryFragment.
        return new CategoryFragment(data,context);
    }

    @Override
    public int a() {
        return tabTitles.length;
    }

    @Override
    public int a(Object object) {
        // POSITION_NONE: the pager recreates every item on refresh
        return -2;
    }

    @Override
    public CharSequence a(int position) {
        // The position indexes tabTitles directly, so anything outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        return context.getResources().getString(tabTitles[position]);
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        super.a(container, position, object);

    }
}
