/*
 * Supplies one CategoryModelFragment page per title in the constructor's list, so both page count
 * and tab labels come from that list. Each new fragment gets its title and position through its
 * constructor, and the position again as the categoryIndex argument.
 */
package app.ui.pager;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brivaro.shortvideo.online.mvvm.CategoryModelFragment;

import java.util.ArrayList;

public class CategoryPagerAdapter  extends FragmentStatePagerAdapter {

    public ArrayList<String> titles;


    public CategoryPagerAdapter(FragmentManager fm, Context context, ArrayList<String> list) {
        super(fm);
        // Keeps the caller's list itself, so later edits to it change the pages; the pager must be
        // told through notifyDataSetChanged.
        titles=list;
    }
    @Override
    public Fragment getItem(int position) {
        String title=titles.get(position);
        Fragment fragment=new CategoryModelFragment(title,position);
        Bundle bundle = new Bundle();
        bundle.putInt("categoryIndex", position);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
