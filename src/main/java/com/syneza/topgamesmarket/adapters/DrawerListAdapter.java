/*
 * Drives a navigation drawer list with a header at position 0, one row per title at positions 1 to
 * n, and a footer at n+1 that holds the tags as tappable views in a FlowLayout. getItemViewType
 * picks the type by position, and onCreateViewHolder inflates the matching layout. The ViewHolder
 * constructor looks up only that type's views and records the type in Holderid, which
 * onBindViewHolder switches on. mNavTitles and mIcons are indexed together, so they must have the
 * same length.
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
import com.syneza.topgamesmarket.customUI.FlowLayout;
import com.syneza.topgamesmarket.models.home.Tag_;

import java.util.ArrayList;

public class DrawerListAdapter extends RecyclerView.Adapter<DrawerListAdapter.ViewHolder> {

    private String mNavTitles[]; // titles of the drawer rows
    private int mIcons[]; // icon resources of the drawer rows
    private String name; //String Resource for header View Name
    private int profile;//int Resource for header view profile picture
    private final Context mContext;

    private static final int TYPE_HEADER = 0;  // view types: header, item rows and the tags footer
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER=2;


    /**
     * Tags rendered into the footer; each keeps its id for the tag callback.
     */
    private final ArrayList<Tag_> tagsList;

    private drawerItemListener mDrawerListener;


    /**
     * drawerItemClicked receives the adapter position, which is one more than the title index
     * because of the header. drawerTagClicked receives the tag's id.
     */
    public interface drawerItemListener {
        public void drawerItemClicked(int position);

        public void drawerTagClicked(int tagId);
    }


    /**
     * Holds the views of any of the three row types; fields that belong to the other types stay
     * null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView textView;
        ImageView imageView;

        FlowLayout flowLayout;

        TextView Name;
        ImageView profile;

        /**
         * Records which of the three types this holder was built for, so binding does not need to
         * ask the adapter again.
         */
        int Holderid;
        LinearLayout rootView;

        public ViewHolder(View itemView,int ViewType) {                 // Creating ViewHolder Constructor with View and viewType As a parameter
            super(itemView);

            // Any type other than item or footer is treated as the header.
            if(ViewType == TYPE_ITEM) {
                textView = (TextView) itemView.findViewById(R.id.rowText);
                imageView = (ImageView) itemView.findViewById(R.id.rowIcon);
                rootView = (LinearLayout) itemView.findViewById(R.id.rootViewDrawerItem);
                Holderid = TYPE_ITEM;
            } else if (ViewType==TYPE_FOOTER){
                flowLayout=(FlowLayout)itemView.findViewById(R.id.flow_layout);
                Holderid=TYPE_FOOTER;
            }else{

                Name = (TextView) itemView.findViewById(R.id.name);
                profile = (ImageView) itemView.findViewById(R.id.circleView);
                Holderid = TYPE_HEADER;                                             // Setting holder id = 0 as the view being Drawn is a Header View
            }
        }

    }

    public DrawerListAdapter(Context context, ArrayList<Tag_> tags, String Titles[], int Icons[], String Name, int Profile, drawerItemListener drawerListener){
        mNavTitles = Titles;
        mIcons = Icons;
        mContext = context;
        name = Name;
        profile = Profile;
        mDrawerListener = drawerListener;
        this.tagsList = tags;
    }



    @Override
    public DrawerListAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {


        if (viewType == TYPE_ITEM) {
            // Inflating the layout for the item rows
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_drawer, parent, false); //Inflating the layout
            ViewHolder vhItem = new ViewHolder(view, viewType);                         //Creating ViewHolder and passing the object of type view
            return vhItem;

        } else if (viewType == TYPE_HEADER) {
            // Inflating the header view layout which is header layout
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header, parent, false); //Inflating the layout
            ViewHolder vhHeader = new ViewHolder(view, viewType);                  //Creating ViewHolder and passing the object of type view
            return vhHeader;

        } else if(viewType == TYPE_FOOTER){
            // Inflating the footer layout that holds the tags
            View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_drawer,parent,false);
            ViewHolder footerHolder=new ViewHolder(view,viewType);
            return footerHolder;
        }


        // Reached only for a view type other than the three that getItemViewType returns.
        return null;

    }


    @Override
    public void onBindViewHolder(DrawerListAdapter.ViewHolder holder, final int position) {       // Setting the contents of the recyclerView items.

        if (holder.Holderid == TYPE_ITEM) {

            holder.textView.setText(mNavTitles[position - 1]);                     // position 0 is the header
            holder.imageView.setImageResource(mIcons[position - 1]);
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Reports the adapter position, not the array index, so the first row
                            // reports 1. The call waits 300 ms through a Handler.
                            mDrawerListener.drawerItemClicked(position);
                        }
                    }, 300);
                }
            });
        }
        else if(holder.Holderid==TYPE_FOOTER){

            LayoutInflater inflater=LayoutInflater.from(mContext);

            // A recycled footer still holds the tag views from an earlier bind, so it is cleared
            // first; without this, the tags would appear twice.
            holder.flowLayout.removeAllViews();
            for (int i=0;i<tagsList.size();i++){
                // Each tag gets its own inflated layout with no parent; the FlowLayout becomes its
                // parent when addView runs below.
                LinearLayout inflatedLayout = (LinearLayout) inflater.inflate(R.layout.layout_tag_textview, null, false);
                final TextView tvTag=(TextView)inflatedLayout.findViewById(R.id.tvTag);
                tvTag.setText(tagsList.get(i).getTitle());
                tvTag.setTag(tagsList.get(i).getId());
                // The listener needs a final copy of the loop index to look up the tag when it is
                // clicked.
                final int finalI = i;
                tvTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDrawerListener.drawerTagClicked(tagsList.get(finalI).getId());
                    }
                });
                holder.flowLayout.addView(inflatedLayout);
            }
        }
        else {

            // Header shows the profile drawable and the name given to the constructor.
            holder.profile.setImageResource(profile);
            holder.Name.setText(name);
        }


    }

    @Override
    public int getItemCount() {
        // With 5 titles this gives 7 items: header at 0, rows at 1 to 5 and footer at 6.
        return mNavTitles.length + 2; //extra positions for header and footer
    }


    @Override
    public int getItemViewType(int position) {
        // The header check comes first. With empty arrays, position 0 is the header and position 1
        // is the footer.
        return isPositionHeader(position) ? TYPE_HEADER : (isPositionFooter(position) ? TYPE_FOOTER : TYPE_ITEM);
    }

    private boolean isPositionFooter(int position) {
        // The footer sits just after the last row; with 5 icons it is position 6, which equals
        // getItemCount() - 1 when both arrays have the same length.
        return position == mIcons.length + 1;
    }

    private boolean isPositionHeader (int position){
        return position==0;
    }

}
