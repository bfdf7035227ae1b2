/*
 * Builds three tab pages: VideoFolderFragment, CategoryFragment and StatusListFragment at
 * positions 0 to 2, each created with the shared data object and context. Tab labels are string
 * resources read from tabTitles. Because getItemPosition returns POSITION_NONE,
 * notifyDataSetChanged makes the pager drop every page and rebuild it through getItem.
 */
package app.ui.pager;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brivaro.shortvideo.R;

import app.screens.CategoryFragment;
import app.statussaver.StatusListFragment;
import app.ui2.VideoFolderFragment;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    public static final String TAG = MainPagerAdapter.class.toString();

    /**
     * The page count comes from this array. Positions 0 to 2 in getItem() must match these three titles
     * in order.
     */
    public static final int[] tabTitles = new int[]{R.string.tab_text1,R.string.tab_text2, R.string.tab_text3};
    public Context context;
    public Object data;
    public static boolean initialized=false;



    public MainPagerAdapter(Context context, FragmentManager fm, Object data) {
        super(fm);
        this.context = context;
        this.data = data;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new VideoFolderFragment(data,context);
            case 1:
                return new CategoryFragment(data,context);


            case 2:
                return new StatusListFragment(data,context);




        }


        // Reached only for positions outside 0 to 2, which getCount rules out; it falls back to a
        // CategoryFragment.
        return new CategoryFragment(data,context);
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // the pager recreates every item on refresh
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An index outside tabTitles throws ArrayIndexOutOfBoundsException.
        return context.getResources().getString(tabTitles[position]);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

    }
}
