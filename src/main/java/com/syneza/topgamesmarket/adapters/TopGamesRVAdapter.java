/*
 * Binds a list of Banner records into horizontal list items that show a title and an icon, and
 * reports taps through the AppsListInterFace callback given to the constructor. RecyclerView calls
 * onCreateViewHolder to inflate each row and onBindViewHolder to fill it. The bound position is
 * captured both by the click listener and by the image lookup, so each reads mDataList at that
 * index.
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
import com.syneza.topgamesmarket.models.home.Banner;
import com.syneza.topgamesmarket.models.home.Image;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TopGamesRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Banner> mDataList;

    private AppsListInterFace appsListInterFace;

    private Context mcontext;

    /**
     * Receives the id of the tapped item's Banner; the adapter calls it 300 ms after the tap.
     */
    public interface AppsListInterFace {

        void appItemClicked(int productID);
    }

    /**
     * Holds the row's container, title and icon views so that binding does not search the layout
     * again.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private final ImageView imageView;
        private final RelativeLayout container;

        public ItemViewHolder(View itemView) {
            super(itemView);

            container = (RelativeLayout) itemView.findViewById(R.id.id_app_item_home);
            text = (TextView) itemView.findViewById(R.id.horizontal_item_text);
            imageView = (ImageView) itemView.findViewById(R.id.ivAppIcon);
        }
    }


    public TopGamesRVAdapter(Context context, List<Banner> data, AppsListInterFace appsListInterFace) {
        this.appsListInterFace = appsListInterFace;
        this.mDataList = data;
        this.mcontext = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.apps_home_horizontal_item, parent, false);
        ItemViewHolder holder = new ItemViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.text.setText(mDataList.get(position).getTitle());
        itemViewHolder.itemView.setTag(position);

        itemViewHolder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The callback runs 300 ms later on a Handler created during the click. It uses
                // the position captured at bind time, so it reads whichever Banner sits at that
                // index when the delay ends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        appsListInterFace.appItemClicked(mDataList.get(position).getId());
                    }
                }, 300);

            }
        });

        // If no image has featured equal to "1", Picasso gets this initial value unchanged, and
        // the error drawable is shown when it fails to load.
        String imgUrl = "demo url to make app not crash incase no url is there";
        // Picks the first image whose featured flag equals "1", ignoring case; for example, flags
        // ["0","1","1"] select index 1. The URL joins that image's directory and thumbnail with
        // slashes.
        for (int i = 0; i < mDataList.get(position).getImages().size(); i++) {
            if (mDataList.get(position).getImages().get(i).getFeatured().equalsIgnoreCase("1")) {
                imgUrl = "https://store.example/" + mDataList.get(position).getImages().get(i).getDirectory() + "/" + mDataList.get(position).getImages().get(i).getThumbnail();
                break;
            }
        }

        // The error drawable is also the placeholder, so it shows while loading as well as on
        // failure.
        Picasso.with(mcontext).load(imgUrl).placeholder(R.drawable.error).error(R.drawable.error).into(itemViewHolder.imageView);

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


}
