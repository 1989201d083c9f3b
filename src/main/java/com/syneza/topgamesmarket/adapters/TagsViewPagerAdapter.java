/*
 * Gives a ViewPager one AppListingFragment page per tag, titled with the tag's title. Each page is
 * created on demand by FragmentStatePagerAdapter. The fragment receives a "tag" mode string and
 * the tag id as a string in its arguments.
 */
package com.syneza.topgamesmarket.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.syneza.topgamesmarket.fragments.AppListingFragment;
import com.syneza.topgamesmarket.models.home.Tag_;

import java.util.ArrayList;

public class TagsViewPagerAdapter extends FragmentStatePagerAdapter {

    ArrayList<Tag_> mDataSet = new ArrayList<>();

    public TagsViewPagerAdapter(FragmentManager fm, ArrayList<Tag_> results)
    {
        super(fm);
        mDataSet=results;
    }

    @Override
    public Fragment getItem(int position) {

        AppListingFragment fragment = new AppListingFragment();
        Bundle args = new Bundle();
        // The mode value "tag" goes with the key "tag_id", while the category pager uses
        // "categories" with "category_id"; the fragment must read the key that matches the mode.
        args.putString("tag_or_category", "tag");
        args.putString("tag_id",String.valueOf(mDataSet.get(position).getId()));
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
