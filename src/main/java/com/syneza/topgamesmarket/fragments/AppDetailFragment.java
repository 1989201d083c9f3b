/*
 * Reads the product id from its arguments and sends one GET for that product when the view is
 * created. When the answer comes back it fills in the title, category, description and featured
 * image, while a failure is shown as a toast. Each time the fragment resumes it logs a "Screen
 * Launched" event for "App Detail Screen" through the HomeActivity host.
 */
package com.syneza.topgamesmarket.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syneza.topgamesmarket.R;
import com.syneza.topgamesmarket.activities.HomeActivity;
import com.syneza.topgamesmarket.models.FireBaseAalyticsModel;
import com.syneza.topgamesmarket.models.appListingModel.AppDetailModel;
import com.syneza.topgamesmarket.models.appListingModel.Datum;
import com.syneza.topgamesmarket.utils.AppUtils;
import com.syneza.topgamesmarket.volley.CommonVolleyCall;
import com.squareup.picasso.Picasso;
import com.google.gson.Gson;

/**
 * Detail of the product whose id comes as a string under "product_id": its featured image, title,
 * category and description.
 */
public class AppDetailFragment extends Fragment {

    /**
     * Kept as received; it goes into the request's query without encoding.
     */
    private String productId;

    public AppDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The arguments must carry "product_id"; SearchFragment.appItemClicked sets it before
        // adding this fragment.
        productId = getArguments().getString("product_id");
        return inflater.inflate(R.layout.fragment_app_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a recreated view asks for the product again.
        callDetailAPI();
    }

    private void callDetailAPI() {
        CommonVolleyCall commonVolleyCall = new CommonVolleyCall(getActivity()) {
            @Override
            protected void onSuccess(String result) {
                // Dropped when the answer arrives after the fragment is detached.
                if (getActivity() != null && getView() != null) {
                    // Gson maps the answer onto AppDetailModel; the category must be present, as
                    // its title is read without a null check.
                    Datum app = new Gson().fromJson(result, AppDetailModel.class).getData();
                    ((TextView) getView().findViewById(R.id.tvAppTitle)).setText(app.getTitle());
                    ((TextView) getView().findViewById(R.id.tvAppCategory)).setText(app.getCategory().getTitle());
                    ((TextView) getView().findViewById(R.id.tvAppDescription)).setText(app.getDescription());

                    String imgUrl = "demo url to make app not crash incase no url is there";
                    // The first image whose featured flag equals "1" (any letter case) wins; its
                    // address joins the directory and the medium file name.
                    for (int i = 0; i < app.getImages().size(); i++) {
                        if (app.getImages().get(i).getFeatured().equalsIgnoreCase("1")) {
                            imgUrl = "http://catalog.example/" + app.getImages().get(i).getDirectory() + "/" + app.getImages().get(i).getMedium();
                            break;
                        }
                    }
                    // The same drawable shows while loading and replaces an image that fails to
                    // load.
                    Picasso.with(getActivity())
                            .load(imgUrl)
                            .placeholder(R.drawable.error_gogamee)
                            .error(R.drawable.error_gogamee)
                            .into((ImageView) getView().findViewById(R.id.ivAppDetail));
                }
            }

            @Override
            protected void onFailure(com.syneza.topgamesmarket.models.genericModel.Error error) {
                // Dropped, like an answer, when it arrives after the fragment is detached.
                if (getActivity() == null) {
                    return;
                }
                // A parsed error body has a code and shows as e.g. "404", a line break, then the
                // message; an Error built from the exception has no code and shows only its
                // message.
                if (error.getCode() != null) {
                    AppUtils.toast(getActivity(), error.getCode() + "\n" + error.getMessage());
                } else {
                    AppUtils.toast(getActivity(), error.getMessage());
                }
            }
        };
        // A GET (method 0), tagged "productDetail", that Volley does not cache.
        commonVolleyCall.getResponseForRequest(null, "https://store.example/api/v1/front/product/get?product_id=" + productId, 0, "productDetail", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        FireBaseAalyticsModel fireBaseAalyticsModel = new FireBaseAalyticsModel();
        fireBaseAalyticsModel.setEventName("Screen Launched");
        fireBaseAalyticsModel.setScreenName("App Detail Screen");

        ((HomeActivity) getActivity()).sendAnalytics(fireBaseAalyticsModel);
    }
}
