package app.ui.pager;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivaro.shortvideo.online.mvvm.CategoryModelFragment;

import d.m.d.r;
import d.m.d.w;

import java.util.ArrayList;

public class CategoryPagerAdapter  extends w {

    public ArrayList<String> titles;


    /**
     * The list is stored by reference, so later changes to it change the page count and titles.
     */
    public CategoryPagerAdapter(r fm, Context context, ArrayList<String> list) {
        super(fm);
        titles=list;
    }
    @Override
    public Fragment b(int position) {
        String fallHashTag=titles.get(position);
        CategoryModelFragment cmf=new CategoryModelFragment(fallHashTag,position);
        Bundle bundle = new Bundle();
        bundle.putInt("categoryIndex", position);
        Fragment fragment = cmf;

        fragment.e(bundle);

        return fragment;
    }

    @Override
    public int a() {
        return titles.size();
    }

    @Override
    public CharSequence a(int position) {
        return titles.get(position);
    }
}
