/*
 * Shows a vertical list of products for one category or one tag, fetched from the store API and
 * rendered by AppListingRVAdapter. initUI reads the mode and the id from the fragment arguments.
 * onViewCreated then issues the request, and the success callback fills appList and attaches a new
 * adapter. Tapping a product opens AppDetailFragment on top of this screen.
 */
package com.syneza.topgamesmarket.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syneza.topgamesmarket.R;
import com.syneza.topgamesmarket.adapters.AppListingRVAdapter;
import com.syneza.topgamesmarket.models.appListingModel.AppListingModel;
import com.syneza.topgamesmarket.models.appListingModel.Datum;
import com.syneza.topgamesmarket.utils.AppUtils;
import com.syneza.topgamesmarket.volley.CommonVolleyCall;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AppListingFragment extends Fragment implements AppListingRVAdapter.AppsListInterFace {


    /**
     * Holds a tag id or a category id, depending on isFromTags. initUI sets it after onCreateView
     * has first stored the category id.
     */
    private String selectedCatId;
    private RecyclerView recyclerView;
    private List<Datum> appList = new ArrayList<>();
    private AppListingRVAdapter adapter;
    private boolean isFromTags;

    AppListingRVAdapter.AppsListInterFace appsListInterFace;

    public AppListingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Requires arguments. initUI overwrites this value later, during onViewCreated.
        selectedCatId = getArguments().getString("category_id");
        return inflater.inflate(R.layout.fragment_app_listing, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();

        // The request runs only while no adapter exists, so once a response has built one,
        // recreating the view does not fetch again.
        if (adapter == null) {
            getAppsForCategory();
        }
    }

    private void initUI() {
        appsListInterFace = AppListingFragment.this;

        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerViewAppListing);
        // Any value other than "tag" (ignoring case) selects category mode. The tag_or_category
        // argument must be present, or this call throws.
        if (getArguments().getString("tag_or_category").equalsIgnoreCase("tag")) {
            isFromTags = true;
            selectedCatId = getArguments().getString("tag_id");
        } else {
            isFromTags = false;
            selectedCatId = getArguments().getString("category_id");
        }
    }

    private void getAppsForCategory() {

        CommonVolleyCall commonVolleyCall = new CommonVolleyCall(getActivity()) {
            @Override
            protected void onSuccess(String result) {
                // A result that arrives after the fragment has left its activity is ignored.
                if (getActivity() != null) {
                    appList.clear();
                    Gson gson = new Gson();
                    AppListingModel appListingModel = gson.fromJson(result, AppListingModel.class);
                    // Copies every product from the nested data.products.data list. appList was
                    // cleared first, so repeated responses do not pile up.
                    for (int i = 0; i < appListingModel.getData().getProducts().getData().size(); i++) {
                        appList.add(appListingModel.getData().getProducts().getData().get(i));
                    }
                    recyclerView.setHasFixedSize(true);

                    final LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(llm);
                    // Each response builds a fresh adapter, which gets this fragment as its click
                    // callback.
                    adapter = new AppListingRVAdapter(getActivity(), appList, appsListInterFace);
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            protected void onFailure(com.syneza.topgamesmarket.models.genericModel.Error error) {
                // Dropped, like an answer, when it arrives after the fragment is detached.
                if (getActivity() == null) {
                    return;
                }
                // When the error carries a code, the toast shows it on its own line above the
                // message.
                if (error.getCode() != null) {
                    AppUtils.toast(getActivity(), error.getCode() + "\n" + error.getMessage());
                } else {
                    AppUtils.toast(getActivity(), error.getMessage());
                }
            }
        };

        // Tag mode always sends category_id=1 together with the tag id; category mode sends only
        // the selected category id.
        if (isFromTags) {
            commonVolleyCall.getResponseForRequest(null, "https://store.example/api/v1/front/productbytag/get?category_id=1&tag_id=" + selectedCatId, 0, "tag", false);
        } else {
            commonVolleyCall.getResponseForRequest(null, "https://store.example/api/v1/front/productbycategory/get?category_id=" + selectedCatId, 0, "categories", false);
        }
    }

    @Override
    public void appItemClicked(int productID) {
        // Passes the id as a string under product_id. add() keeps this fragment underneath, and
        // the back stack entry lets Back remove the detail screen.
        AppDetailFragment fragment = new AppDetailFragment();
        Bundle args = new Bundle();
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

    }
}
