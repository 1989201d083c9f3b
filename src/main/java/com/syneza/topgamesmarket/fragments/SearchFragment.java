/*
 * Builds the search screen: a horizontal list of top games taken from the home answer's banners, a
 * vertical list of results, and a field that runs a search on the keyboard's search action. Each
 * search replaces the results with the server's matches. Both adapters report taps here, and a tap
 * opens AppDetailFragment with the product's id over the container, on the back stack. onResume
 * logs a screen event.
 */
package com.syneza.topgamesmarket.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.syneza.topgamesmarket.R;
import com.syneza.topgamesmarket.activities.HomeActivity;
import com.syneza.topgamesmarket.adapters.SearchRVAdpater;
import com.syneza.topgamesmarket.adapters.TopGamesRVAdapter;
import com.syneza.topgamesmarket.models.FireBaseAalyticsModel;
import com.syneza.topgamesmarket.models.home.Banner;
import com.syneza.topgamesmarket.models.home.HomeResponseModel;
import com.syneza.topgamesmarket.models.search.Datum;
import com.syneza.topgamesmarket.models.search.SearchModel;
import com.syneza.topgamesmarket.utils.AppUtils;
import com.syneza.topgamesmarket.volley.CommonVolleyCall;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Search screen: a keyword field, the top games (the home response's banners) and the results of
 * the last search. Both lists open the detail screen.
 */
public class SearchFragment extends Fragment implements SearchRVAdpater.AppsListInterFace, TopGamesRVAdapter.AppsListInterFace {

    /**
     * Kept so the search answer can notify the results adapter.
     */
    private RecyclerView recyclerViewResults;
    /**
     * Lives as long as the fragment, not its view, so results survive a recreated view and show
     * again in its new adapter.
     */
    private List<Datum> resultList = new ArrayList<>();
    /**
     * Cleared and refilled from the current home answer in every onViewCreated.
     */
    private List<Banner> topGamesList = new ArrayList<>();

    public SearchFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The top games stay empty until a home response has arrived.
        HomeResponseModel homeResponse = ((HomeActivity) getActivity()).getHomeResponse();
        topGamesList.clear();
        if (homeResponse != null) {
            topGamesList.addAll(homeResponse.getData().getBanners());
        }
        RecyclerView recyclerViewTopGames = (RecyclerView) view.findViewById(R.id.recyclerViewTopGames);
        recyclerViewTopGames.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewTopGames.setAdapter(new TopGamesRVAdapter(getActivity(), topGamesList, this));

        recyclerViewResults = (RecyclerView) view.findViewById(R.id.recyclerViewSearch);
        recyclerViewResults.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewResults.setAdapter(new SearchRVAdpater(getActivity(), resultList, this));

        ((EditText) view.findViewById(R.id.etSearch)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs a query, with the field's text as typed; true
                // consumes the action, and false leaves other actions to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    callSearchAPI(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    private void callSearchAPI(String keyword) {
        CommonVolleyCall commonVolleyCall = new CommonVolleyCall(getActivity()) {
            @Override
            protected void onSuccess(String result) {
                // An answer that arrives after the fragment has left its activity is dropped.
                if (getActivity() != null) {
                    // Each search replaces the results of the one before.
                    resultList.clear();
                    resultList.addAll(new Gson().fromJson(result, SearchModel.class).getData());
                    recyclerViewResults.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            protected void onFailure(com.syneza.topgamesmarket.models.genericModel.Error error) {
                // Dropped, like an answer, when it arrives after the fragment is detached.
                if (getActivity() == null) {
                    return;
                }
                // Same format as the detail screen: code, a line break and the message, or only
                // the message when there is no code.
                if (error.getCode() != null) {
                    AppUtils.toast(getActivity(), error.getCode() + "\n" + error.getMessage());
                } else {
                    AppUtils.toast(getActivity(), error.getMessage());
                }
            }
        };
        try {
            // The keyword is URL-encoded, e.g. "car race & more" becomes "car+race+%26+more";
            // category_id is fixed at 1, and the GET is tagged "search" and not cached.
            commonVolleyCall.getResponseForRequest(null, "https://store.example/api/v1/front/product/search?category_id=1&keyword=" + URLEncoder.encode(keyword, "UTF-8"), 0, "search", false);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void appItemClicked(Datum app) {
        // A search result reports the whole item; only its id is used.
        appItemClicked(app.getId());
    }

    /**
     * Both appItemClicked overloads end here.
     */
    @Override
    public void appItemClicked(int productID) {
        AppDetailFragment fragment = new AppDetailFragment();
        Bundle args = new Bundle();
        // The id travels as a string, the form AppDetailFragment reads back; add keeps this screen
        // underneath, so Back returns to it with its results.
        args.putString("product_id", String.valueOf(productID));
        fragment.setArguments(args);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, fragment, AppDetailFragment.class.getSimpleName())
                .addToBackStack(AppDetailFragment.class.getSimpleName()).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Like the cast in onViewCreated, this needs a HomeActivity host.
        FireBaseAalyticsModel fireBaseAalyticsModel = new FireBaseAalyticsModel();
        fireBaseAalyticsModel.setEventName("Screen Launched");
        fireBaseAalyticsModel.setScreenName("Search Screen");

        ((HomeActivity) getActivity()).sendAnalytics(fireBaseAalyticsModel);
    }
}
