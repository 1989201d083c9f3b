/*
 * Shows a list of app records as rows with title, category title and a featured thumbnail loaded
 * through Picasso, and reports taps through AppsListInterFace. onCreateViewHolder inflates the row
 * layout once per holder, and onBindViewHolder fills it for a position and attaches the click
 * handler. The list passed to the constructor is kept as is, so the adapter always reads its
 * current contents.
 */
package com.syneza.topgamesmarket.adapters;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syneza.topgamesmarket.R;
import com.syneza.topgamesmarket.models.appListingModel.Datum;
import com.syneza.topgamesmarket.models.appListingModel.Image;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Adapter that lists apps with their category and featured thumbnail.
 */
public class AppListingRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Datum> mDataList;
    private Context mcontext;

    private AppsListInterFace appsListInterFace;

    /**
     * Receives the id of the tapped app record, not the record itself or its position.
     */
    public interface AppsListInterFace{
        public void appItemClicked(int appId);
    }


    public AppListingRVAdapter(Context context, List<Datum> data,AppsListInterFace appsListInterFace){
        this.appsListInterFace=appsListInterFace;
        this.mDataList=data;
        this.mcontext=context;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_app_list, parent, false);

        ItemViewHolder holder = new ItemViewHolder(itemView);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, final int position) {
        ItemViewHolder holder = (ItemViewHolder) rawHolder;
        holder.text.setText(mDataList.get(position).getTitle());
        holder.textCategory.setText(mDataList.get(position).getCategory().getTitle());
        holder.itemView.setTag(position);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs 300 ms after the tap through a Handler on the thread that
                // handled the click. It uses the position captured when the row was bound, so the
                // record reported is the one at that index when the delay ends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        appsListInterFace.appItemClicked(mDataList.get(position).getId());
                    }
                },300);
            }
        });

        // Loaded only when no image is marked featured; the load then cannot produce an image, and
        // the error drawable is shown in its place.
        String imgUrl="demo url to make app not crash incase no url is there";

        // The first image whose featured flag equals "1", ignoring case, wins and the loop stops.
        // With flags "0", "1", "1", the second image is used. Its URL is the base address, then
        // the directory, a slash and the thumbnail name.
        for (int i=0;i<mDataList.get(position).getImages().size();i++){
            if (mDataList.get(position).getImages().get(i).getFeatured().equalsIgnoreCase("1")){
                imgUrl="http://catalog.example/"+mDataList.get(position).getImages().get(i).getDirectory() +"/"+ mDataList.get(position).getImages().get(i).getThumbnail();
                break;
            }
        }

        Picasso.with(mcontext)
                .load(imgUrl)
                .placeholder(R.drawable.error_gogamee)
                .error(R.drawable.error_gogamee)
                .into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up the row's views once, so binding does not search the layout again for each
     * position.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout container;
        private TextView text,textCategory;
        private final ImageView imageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.item_text_app_list);
            container = (LinearLayout) itemView.findViewById(R.id.container_app_item);
            textCategory=(TextView)itemView.findViewById(R.id.item_text_app_category);
            imageView = (ImageView) itemView.findViewById(R.id.ivAppIconAppList);
        }
    }

}
