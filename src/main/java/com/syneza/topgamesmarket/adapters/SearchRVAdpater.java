/*
 * Shows search results as rows with title, category title and a featured thumbnail loaded through
 * Picasso, reusing the app-list row layout. The list given to the constructor is read directly for
 * the count and for every bind. A tap on a row sends the whole result record to AppsListInterFace
 * after 300 ms.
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
import com.syneza.topgamesmarket.models.search.Datum;
import com.syneza.topgamesmarket.models.search.Image;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Adapter that lists search results with their category and featured thumbnail.
 */
public class SearchRVAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Datum> mDataList;
    private Context mContext;

    private AppsListInterFace appsListInterFace;

    /**
     * Receives the whole search record rather than an id.
     */
    public interface AppsListInterFace{
        public void appItemClicked(Datum app);
    }


    public SearchRVAdpater(Context context, List<Datum> data, AppsListInterFace appsListInterFace){
        this.appsListInterFace=appsListInterFace;
        this.mDataList=data;
        this.mContext=context;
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
        // Resets the icon first, so a recycled row does not keep the previous result's image while
        // the new load runs.
        holder.imageView.setImageResource(R.drawable.icon);

        // Loaded only when no image is marked featured, in which case the error drawable is shown.
        String imgUrl="demo url to make app not crash incase no url is there";

        // Stops at the first image flagged "1", ignoring case, and builds its URL from the base
        // address, the directory, a slash and the thumbnail name. With flags "1" and "1", the
        // first is used.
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

        holder.itemView.setTag(position);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Waits 300 ms through a Handler, then reports the record at the position captured
                // when the row was bound.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        appsListInterFace.appItemClicked(mDataList.get(position));
                    }
                }, 300);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up the row's views once per holder, using the same view ids as the app-list row
     * layout.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout container;
        private TextView text,textCategory;
        private final ImageView imageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.container_app_item);
            text = (TextView) itemView.findViewById(R.id.item_text_app_list);
            textCategory=(TextView)itemView.findViewById(R.id.item_text_app_category);
            imageView = (ImageView) itemView.findViewById(R.id.ivAppIconAppList);
        }
    }

}
