/*
 * Shows a tab strip and a pager of either tags or categories, taken from a home response passed in
 * the arguments, so it needs no network request. onCreateView reads the mode and the id to
 * preselect. onViewCreated then links the tabs to the pager, attaches the matching adapter and
 * selects the tab whose item id equals that id. Each resume reports a screen event through the
 * host HomeActivity.
 */
package com.syneza.topgamesmarket.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syneza.topgamesmarket.R;
import com.syneza.topgamesmarket.activities.HomeActivity;
import com.syneza.topgamesmarket.adapters.CategoriesViewPagerAdapter;
import com.syneza.topgamesmarket.adapters.TagsViewPagerAdapter;
import com.syneza.topgamesmarket.models.FireBaseAalyticsModel;
import com.syneza.topgamesmarket.models.home.Category_;
import com.syneza.topgamesmarket.models.home.HomeResponseModel;
import com.syneza.topgamesmarket.models.home.Tag_;

import java.util.ArrayList;

public class CategoriesTabFragment extends Fragment {

    private Toolbar toolbar;
    private ViewPager pager;
    private TabLayout tabs;
    private TagsViewPagerAdapter tagsViewPagerAdapter;
    private CategoriesViewPagerAdapter categoriesViewPagerAdapter;

    private HomeResponseModel homeResponse;

    private String selectedCatId;

    private boolean isFromTags;

    public CategoriesTabFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // cache_home must hold a HomeResponseModel, because both the adapters and the preselection
        // loop read it.
        homeResponse = (HomeResponseModel) getArguments().getSerializable("cache_home");
        if (getArguments().getString("tag_or_category").equalsIgnoreCase("tag")) {
            isFromTags = true;
            selectedCatId = getArguments().getString("tag_id");
        } else {
            isFromTags = false;
            selectedCatId = getArguments().getString("category_id");
        }
        return inflater.inflate(R.layout.fragment_categories_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        tabs = (TabLayout) getView().findViewById(R.id.tabs);
        pager = (ViewPager) getView().findViewById(R.id.viewPager);
        tabs.setSelectedTabIndicatorColor(Color.WHITE);
        setUpTabs();
    }

    private void setUpTabs() {
        // Up to three pages on each side of the current one are kept alive instead of being
        // recreated.
        pager.setSaveFromParentEnabled(true);
        pager.setOffscreenPageLimit(3);
        // The tabs are linked before the adapter is set; the TabLayout builds its tabs from the
        // pager's adapter once that adapter is attached.
        tabs.setupWithViewPager(pager);
        if (isFromTags) {
            // The cast requires getTags to return an ArrayList at runtime.
            tagsViewPagerAdapter = new TagsViewPagerAdapter(getChildFragmentManager(), (ArrayList<Tag_>) homeResponse.getData().getTags());
            pager.setAdapter(tagsViewPagerAdapter);
            // Treats tab i as list item i and compares ids as strings, ignoring case. The first
            // match is selected and tagged with the id; if nothing matches, no tab is selected
            // explicitly.
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (selectedCatId.equalsIgnoreCase(String.valueOf(homeResponse.getData().getTags().get(i).getId()))) {
                    tabs.getTabAt(i).select();
                    tabs.getTabAt(i).setTag(selectedCatId);
                    break;
                }
            }
        } else {
            categoriesViewPagerAdapter = new CategoriesViewPagerAdapter(getChildFragmentManager(), homeResponse.getData().getCategories());
            pager.setAdapter(categoriesViewPagerAdapter);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (selectedCatId.equalsIgnoreCase(String.valueOf(homeResponse.getData().getCategories().get(i).getId()))) {
                    tabs.getTabAt(i).select();
                    tabs.getTabAt(i).setTag(selectedCatId);
                    break;
                }
            }
        }

        // Three or fewer tabs share the width equally; four or more, for example five categories,
        // scroll sideways.
        if (tabs.getTabCount() <= 3) {
            tabs.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host activity must be a HomeActivity, because the event is sent through its
        // sendAnalytics.
        FireBaseAalyticsModel fireBaseAalyticsModel = new FireBaseAalyticsModel();
        fireBaseAalyticsModel.setEventName("Screen Launched");
        fireBaseAalyticsModel.setScreenName("Tabs Screen");

        ((HomeActivity) getActivity()).sendAnalytics(fireBaseAalyticsModel);
    }
}
