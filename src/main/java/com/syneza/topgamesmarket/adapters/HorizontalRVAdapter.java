/*
 * Binds one horizontal row of home-screen products, each with a title and a featured thumbnail
 * loaded through Picasso. The list, context and listener are supplied through setData rather than
 * a constructor, so setData must run before the adapter is laid out. A tap hands the whole Product
 * to HomeFragmentInterface 300 ms later.
 */
package com.syneza.topgamesmarket.adapters;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syneza.topgamesmarket.R;
import com.syneza.topgamesmarket.interfaces.HomeFragmentInterface;
import com.syneza.topgamesmarket.models.home.Image_;
import com.syneza.topgamesmarket.models.home.Product;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

/**
 * Adapter for a horizontal row of products on the home screen.
 */
public class HorizontalRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Product> mDataList;
    /**
     * Starts at -1 until setRowIndex stores the index of the row this adapter serves.
     */
    private int mRowIndex = -1;
    private HomeFragmentInterface homeFragmentInterface;
    private Context mContext;
    private Transformation transformation;

    public void setData(List<Product> data, final HomeFragmentInterface homeFragmentInterface,Context context) {
        // The listener and context are replaced on every call, even when the list is unchanged.
        this.homeFragmentInterface=homeFragmentInterface;
        this.mContext=context;
        // Compares list references, not contents: passing the same list object after changing it
        // does not trigger a refresh.
        if (mDataList != data) {
            mDataList = data;
            notifyDataSetChanged();
        }
    }

    public void setRowIndex(int index) {
        mRowIndex = index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
       View itemView = LayoutInflater.from(context)
                .inflate(R.layout.apps_home_horizontal_item, parent, false);

        ItemViewHolder holder = new ItemViewHolder(itemView);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, final int position) {
        ItemViewHolder holder = (ItemViewHolder) rawHolder;
        holder.text.setText(mDataList.get(position).getTitle());
        // Resets the icon before the Picasso load below replaces it.
        holder.imageView.setImageResource(R.drawable.icon);
        holder.itemView.setTag(position);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Passes the whole Product at the bound position, not just its id.
                        homeFragmentInterface.appIconClicked(mDataList.get(position));
                    }
                },300);
            }
        });
        // Loaded only when no image is marked featured; the error drawable then fills the icon.
        String imgUrl="demo url to make app not crash incase no url is there";

        // The first image whose featured flag equals "1", ignoring case, supplies the thumbnail,
        // built from the base address, its directory, a slash and the thumbnail name. For example,
        // with flags "0" and "1" the second image is used.
        for (int i=0;i<mDataList.get(position).getImages().size();i++){
            if (mDataList.get(position).getImages().get(i).getFeatured().equalsIgnoreCase("1")){
                imgUrl="http://catalog.example/"+mDataList.get(position).getImages().get(i).getDirectory() +"/"+ mDataList.get(position).getImages().get(i).getThumbnail();
                break;
            }
        }

        Picasso.with(mContext)
                .load(imgUrl)
                .placeholder(R.drawable.error_gogamee)
                .error(R.drawable.error_gogamee)
                .into(holder.imageView);


    }

    @Override
    public int getItemCount() {
        // Requires setData to have been called, since the list is only assigned there.
        return mDataList.size();
    }

    /**
     * Caches the container, title and icon lookups so each bind reuses them.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout container;
        private TextView text;
        private final ImageView imageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.id_app_item_home);
            text = (TextView) itemView.findViewById(R.id.horizontal_item_text);
            imageView = (ImageView) itemView.findViewById(R.id.ivAppIcon);
        }
    }

}
