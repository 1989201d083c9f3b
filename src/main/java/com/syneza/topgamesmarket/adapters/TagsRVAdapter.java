/*
 * Shows tag titles in a strip and reports the tapped tag's id through TagInterFace 300 ms after
 * the tap.
 */
package com.syneza.topgamesmarket.adapters;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syneza.topgamesmarket.R;
import com.syneza.topgamesmarket.models.home.Tag_;

import java.util.List;

/**
 * The home screen's horizontal tag strip; a tap reports the tag's id.
 */
public class TagsRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored by reference, so the strip shows what the caller's list holds at the last notify.
     */
    private List<Tag_> mDataList;
    private Context mContext;
    private TagInterFace tagInterFace;

    /**
     * Implemented by the screen hosting the strip; it receives only the tag's id, not the tag.
     */
    public interface TagInterFace {
        public void onTagClicked(int tagId);
    }

    public TagsRVAdapter(Context context, List<Tag_> data, TagInterFace tagInterFace) {
        this.mContext = context;
        this.mDataList = data;
        this.tagInterFace = tagInterFace;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_tag_textview, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, final int position) {
        ItemViewHolder holder = (ItemViewHolder) rawHolder;
        holder.tvTag.setText(mDataList.get(position).getTitle());
        // Set again on every bind, so a recycled view reports the tag at its new position.
        holder.tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Handler is made in the click listener on the main thread; run reads the list
                // at the position captured when the view was bound.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tagInterFace.onTagClicked(mDataList.get(position).getId());
                    }
                }, 300);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTag;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvTag = (TextView) itemView.findViewById(R.id.tvTag);
        }
    }
}
