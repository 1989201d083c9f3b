/*
 * Gives a ViewPager one AppListingFragment page per category and uses each category's title as the
 * page title. FragmentStatePagerAdapter calls getItem only when it needs a new page. The fragment
 * learns what to show from its argument bundle: a "categories" mode string plus the category id.
 */
package com.syneza.topgamesmarket.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.syneza.topgamesmarket.fragments.AppListingFragment;
import com.syneza.topgamesmarket.models.home.Category_;

import java.util.ArrayList;
import java.util.List;

public class CategoriesViewPagerAdapter extends FragmentStatePagerAdapter {

    List<Category_> mDataSet = new ArrayList<>();

    public CategoriesViewPagerAdapter(FragmentManager fm,List<Category_> results)
    {
        super(fm);
        mDataSet=results;
    }

    @Override
    public Fragment getItem(int position) {

        AppListingFragment fragment = new AppListingFragment();
        Bundle args = new Bundle();
        args.putString("tag_or_category", "categories");
        // The id is passed as a string, so the fragment reading "category_id" must parse it back
        // to a number.
        args.putString("category_id", String.valueOf(mDataSet.get(position).getId()));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDataSet.get(position).getTitle();
    }


    @Override
    public int getCount() {
        return mDataSet.size();
    }
}
