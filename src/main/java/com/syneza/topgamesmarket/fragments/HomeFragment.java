/*
 * Builds the home screen from one home response: a banner carousel, a horizontal row of tags and a
 * vertical list of featured categories. initViews first renders any JSON saved under home_response
 * in preferences. callHomeAPI then fetches a new response, saves it and rebuilds the same views.
 * The parsed response is kept in a field and handed to HomeActivity and to CategoriesTabFragment.
 * Product, banner, tag and see-all callbacks each add a new fragment on top with a back stack
 * entry, and the list's scroll position is saved on pause and restored on resume.
 */
package com.syneza.topgamesmarket.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syneza.topgamesmarket.R;
import com.syneza.topgamesmarket.activities.HomeActivity;
import com.syneza.topgamesmarket.adapters.CustomPagerAdapterHome;
import com.syneza.topgamesmarket.adapters.HomeRVAdapter;
import com.syneza.topgamesmarket.adapters.TagsRVAdapter;
import com.syneza.topgamesmarket.interfaces.HomeFragmentInterface;
import com.syneza.topgamesmarket.models.FireBaseAalyticsModel;
import com.syneza.topgamesmarket.models.home.Banner;
import com.syneza.topgamesmarket.models.home.FeaturedCategory;
import com.syneza.topgamesmarket.models.home.HomeResponseModel;
import com.syneza.topgamesmarket.models.home.Product;
import com.syneza.topgamesmarket.utils.AppPrefrences;
import com.syneza.topgamesmarket.utils.AppUtils;
import com.syneza.topgamesmarket.volley.CommonVolleyCall;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements HomeFragmentInterface, TagsRVAdapter.TagInterFace, CustomPagerAdapterHome.BannerInterFace {

    private ViewPager viewPager;
    private RecyclerView recyclerView;
    private RecyclerView recyclerViewTags;
    /**
     * Holds the featured categories that have at least one product; each response rebuilds it.
     */
    private List<FeaturedCategory> appList = new ArrayList<>();
    private ArrayList<Banner> bannerList = new ArrayList<>();
    private HomeRVAdapter adapter;
    /**
     * Holds the latest parsed home response, from the cache or the network. It stays null until
     * one of them supplies it.
     */
    private HomeResponseModel response;

    private LinearLayout containerTags;
    private HomeFragmentInterface homeFragmentInterface;
    private TagsRVAdapter.TagInterFace tagInterFace;

    private TagsRVAdapter tagsAdapter;

    private AppPrefrences appPrefrences;
    /**
     * First fully visible row of the category list. onPause records it, onResume scrolls back to
     * it, and it starts at 0.
     */
    private int lastFirstVisiblePosition;

    private InterstitialAd mInterstitialAd;

    private CustomPagerAdapterHome.BannerInterFace bannerInterFace;

    public HomeFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }


    private void initViewPager() {
        // Cleared before copying so that a second call, after the cached render, does not
        // duplicate banners.
        bannerList.clear();
        for (int i = 0; i < response.getData().getBanners().size(); i++) {
            bannerList.add(response.getData().getBanners().get(i));
        }

        // Converts 100 dp to pixels for the screen density, for example 200 px at density 2.0. The
        // negative margin makes neighbouring pages overlap the current one by that amount, and
        // turning off clip-to-padding lets them draw into the padding.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
        viewPager.setPageMargin(-margin);
        // Keeps up to three banner pages on each side built in advance.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setClipToPadding(false);
        viewPager.setAdapter(new CustomPagerAdapterHome(getActivity(), bannerList,bannerInterFace));
        // With three or more banners the carousel opens on the second one, so there is a page on
        // both sides of it; with one or two it stays on the first.
        if (bannerList.size() > 2) {
            viewPager.setCurrentItem(1);
        }
    }

    private void createTags() {
        // With no tags, the tag list gets no new adapter and keeps whatever it showed before.
        if (response.getData().getTags().size() >= 1) {
            recyclerViewTags.setHasFixedSize(true);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recyclerViewTags.setLayoutManager(llm);
            tagsAdapter = new TagsRVAdapter(getActivity(), response.getData().getTags(), tagInterFace);
            recyclerViewTags.setAdapter(tagsAdapter);

        }
    }

    private void initViews() {
        bannerList.clear();
        appList.clear();
        // Opens the preferences store named gogamee_prefs, which also holds the cached home JSON.
        appPrefrences = AppPrefrences.getInstance(getActivity(), "gogamee_prefs", Activity.MODE_PRIVATE);
        // The fragment itself serves as the callback for the category list, the tags and the
        // banners.
        homeFragmentInterface = this;
        tagInterFace = this;
        bannerInterFace = this;

        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerViewHome);
        recyclerViewTags = (RecyclerView) getView().findViewById(R.id.recyclerViewTags);
        // Both lists have nested scrolling turned off, so they do not take part in a parent's
        // nested scroll.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerViewTags.setNestedScrollingEnabled(false);

        viewPager = (ViewPager) getView().findViewById(R.id.viewpagerHome);

        // Show the cached home response first, then refresh from the server
        if (appPrefrences.getString("home_response") != null) {
            Gson gson = new Gson();
            response = gson.fromJson(appPrefrences.getString("home_response"), HomeResponseModel.class);

            // Skips featured categories whose product list is empty; for example, of three
            // categories with 4, 0 and 2 products, only the first and third are listed.
            for (int i = 0; i < response.getData().getFeaturedCategories().size(); i++) {
                if (response.getData().getFeaturedCategories().get(i).getProducts().size() > 0) {
                    appList.add(response.getData().getFeaturedCategories().get(i));
                }
            }
            recyclerView.setHasFixedSize(true);
            final LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(llm);
            adapter = new HomeRVAdapter(getActivity(), appList, homeFragmentInterface);
            recyclerView.setAdapter(adapter);
            createTags();
            initViewPager();

            ((HomeActivity) getActivity()).setupHomeResponse(response);
        }

        // Runs whether or not a cache existed, so the screen always requests fresh data.
        callHomeAPI();


    }

    private void callHomeAPI() {
        CommonVolleyCall commonVolleyCall = new CommonVolleyCall(getActivity()) {
            @Override
            protected void onSuccess(String result) {
                if (getActivity() != null) {
                    Gson gson = new Gson();
                    // Replaces the held response, so tab screens opened later receive the newest
                    // data.
                    response = gson.fromJson(result, HomeResponseModel.class);
                    // Stores the raw JSON so that the next initViews can render it before this
                    // request completes.
                    appPrefrences.putString("home_response", result);
                    // Cleared first because the cached render may already have filled the list.
                    appList.clear();
                    for (int i = 0; i < response.getData().getFeaturedCategories().size(); i++) {
                        if (response.getData().getFeaturedCategories().get(i).getProducts().size() > 0) {
                            appList.add(response.getData().getFeaturedCategories().get(i));
                        }
                    }
                    recyclerView.setHasFixedSize(true);
                    final LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(llm);
                    adapter = new HomeRVAdapter(getActivity(), appList, homeFragmentInterface);
                    recyclerView.setAdapter(adapter);
                    ((HomeActivity) getActivity()).setupHomeResponse(response);
                    createTags();
                    initViewPager();
                }
            }

            @Override
            protected void onFailure(com.syneza.topgamesmarket.models.genericModel.Error error) {
                // Dropped, like an answer, when it arrives after the fragment is detached.
                if (getActivity() == null) {
                    return;
                }
                // A non-null code is shown on the line above the message.
                if (error.getCode() != null) {
                    AppUtils.toast(getActivity(), error.getCode() + "\n" + error.getMessage());
                } else {
                    AppUtils.toast(getActivity(), error.getMessage());
                }
            }
        };
        // The home endpoint is always called with category_id=1.
        commonVolleyCall.getResponseForRequest(null, "https://store.example/api/v1/front/product/home?category_id=1", 0, "homeRequest", false);
    }

    @Override
    public void appIconClicked(Product product) {
        AppDetailFragment fragment = new AppDetailFragment();
        Bundle args = new Bundle();
        // The product id object is converted with toString, so it must not be null.
        args.putString("product_id", product.getId().toString());
        fragment.setArguments(args);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, fragment, AppDetailFragment.class.getSimpleName())
                .addToBackStack(AppDetailFragment.class.getSimpleName()).commit();
    }

    @Override
    public void seeAllClicked(String categoryID) {
        CategoriesTabFragment fragment = new CategoriesTabFragment();
        Bundle args = new Bundle();
        args.putString("category_id", categoryID);
        args.putString("tag_or_category", "categories");
        // Passes the whole held response so that CategoriesTabFragment can build its tabs without
        // a request.
        args.putSerializable("cache_home", response);
        fragment.setArguments(args);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, fragment, CategoriesTabFragment.class.getSimpleName())
                .addToBackStack(CategoriesTabFragment.class.getSimpleName()).commit();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Records a position only once a layout manager exists; both rendering paths install a
        // LinearLayoutManager.
        if (recyclerView.getLayoutManager() != null) {
            lastFirstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restores the saved row only after an adapter exists. Offset 0 lines up that row's top
        // with the top of the list.
        if (adapter != null && recyclerView.getLayoutManager() != null) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(lastFirstVisiblePosition, 0);
        }

        // Reports the screen through the host, which must be a HomeActivity.
        FireBaseAalyticsModel fireBaseAalyticsModel = new FireBaseAalyticsModel();
        fireBaseAalyticsModel.setEventName("Screen Launched");
        fireBaseAalyticsModel.setScreenName("Home Screen");

        ((HomeActivity) getActivity()).sendAnalytics(fireBaseAalyticsModel);
    }

    @Override
    public void onTagClicked(int tagId) {
        // Opens the same tabs screen as seeAllClicked, but in tag mode, with the tag id passed as
        // a string.
        CategoriesTabFragment fragment = new CategoriesTabFragment();
        Bundle args = new Bundle();
        args.putString("tag_id", String.valueOf(tagId));
        args.putString("tag_or_category", "tag");
        args.putSerializable("cache_home", response);
        fragment.setArguments(args);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, fragment, CategoriesTabFragment.class.getSimpleName())
                .addToBackStack(CategoriesTabFragment.class.getSimpleName()).commit();
    }

    @Override
    public void onBannerClick(String appID) {
        // The banner supplies the product id already as a string.
        AppDetailFragment fragment = new AppDetailFragment();
        Bundle args = new Bundle();
        args.putString("product_id", appID);
        fragment.setArguments(args);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, fragment, AppDetailFragment.class.getSimpleName())
                .addToBackStack(AppDetailFragment.class.getSimpleName()).commit();
    }

}
