/*
 * Shows the home screen's featured categories as vertical rows, each holding its own horizontal
 * product list. Every row holder creates one HorizontalRVAdapter for its lifetime, and binding
 * hands that adapter the category's products, the row index and the click callback. "See all"
 * reports the category's id, as a string, to the HomeFragmentInterface 300 ms after the tap.
 */
package com.syneza.topgamesmarket.adapters;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syneza.topgamesmarket.R;
import com.syneza.topgamesmarket.interfaces.HomeFragmentInterface;
import com.syneza.topgamesmarket.models.home.FeaturedCategory;

import java.util.List;

/**
 * One row per featured category: its title, a "see all" and a horizontal row of its products.
 */
public class HomeRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored by reference, not copied: the count and rows follow whatever the caller's list holds
     * when the adapter is notified.
     */
    private List<FeaturedCategory> mDataList;
    private Context mContext;
    private HomeFragmentInterface homeFragmentInterface;

    public HomeRVAdapter(Context context, List<FeaturedCategory> data, HomeFragmentInterface homeFragmentInterface) {
        this.mContext = context;
        this.mDataList = data;
        this.homeFragmentInterface = homeFragmentInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_row, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, final int position) {
        ItemViewHolder holder = (ItemViewHolder) rawHolder;
        holder.title.setText(mDataList.get(position).getTitle());
        // Each bind sets a new listener over the old one, so a recycled row reports its new
        // category.
        holder.seeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Handler is created inside the click, on the main thread, so run executes
                // there 300 ms later using the position captured at this bind.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        homeFragmentInterface.seeAllClicked(String.valueOf(mDataList.get(position).getId()));
                    }
                }, 300);
            }
        });
        // A recycled row keeps its adapter and only gets the products of its new position.
        holder.horizontalAdapter.setData(mDataList.get(position).getProducts(), homeFragmentInterface, mContext);
        holder.horizontalAdapter.setRowIndex(position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView seeAll;
        /**
         * One horizontal adapter per holder, attached to the inner RecyclerView once in the
         * constructor; later binds only change its data and row index.
         */
        private final HorizontalRVAdapter horizontalAdapter = new HorizontalRVAdapter();

        public ItemViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tvCategoryTitle);
            seeAll = (TextView) itemView.findViewById(R.id.tvSeeAll);
            RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerViewHorizontal);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(horizontalAdapter);
        }
    }
}
