/*
 * Builds the home-screen banner pages for a ViewPager. Each page is an inflated layout whose image
 * is loaded with rounded corners, and tapping it reports the banner id as a string through
 * BannerInterFace. instantiateItem adds the page to the container and returns the view itself as
 * the page key. isViewFromObject and destroyItem both rely on that key and cast it to
 * LinearLayout, so the pager_item_home root must be a LinearLayout.
 */
package com.syneza.topgamesmarket.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syneza.topgamesmarket.R;
import com.syneza.topgamesmarket.models.home.Banner;
import com.syneza.topgamesmarket.models.home.Image;
import com.syneza.topgamesmarket.utils.RoundedCornersTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;

public class CustomPagerAdapterHome extends PagerAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private Transformation transformation;


    private ArrayList<Banner> mDataSet;
    private BannerInterFace bannerInterFace;

    public interface BannerInterFace{
        public void onBannerClick(String tag);
    }


    public CustomPagerAdapterHome(Context context, ArrayList<Banner> bannerList, final BannerInterFace bannerInterFace) {
        mContext = context;
        mDataSet=bannerList;
        this.bannerInterFace=bannerInterFace;
        //rounded corners for the banner images
        transformation=new RoundedCornersTransformation(15,15);

        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    @Override
    public int getCount() {
        return mDataSet.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = mLayoutInflater.inflate(R.layout.pager_item_home, container, false);

        final ImageView imageView = (ImageView) itemView.findViewById(R.id.imageViewPager);
        imageView.setImageResource(R.drawable.icon);

        String imgUrl="demo url to make app not crash incase no url is there";

        // Picks the first image flagged "1" for the home page, ignoring case, and uses its
        // medium-size file from the image's directory. If none is flagged, the fallback string
        // above stays and the error drawable is shown.
        for (int i=0;i<mDataSet.get(position).getImages().size();i++){
            if (mDataSet.get(position).getImages().get(i).getShowOnHomePage().equalsIgnoreCase("1")){
                imgUrl="http://catalog.example/"+mDataSet.get(position).getImages().get(i).getDirectory()+"/"+mDataSet.get(position).getImages().get(i).getMedium();
                break;
            }
        }

        Picasso.with(mContext)
                .load(imgUrl)
                .placeholder(R.drawable.error)
                .error(R.drawable.error)
                .transform(transformation)
                .into(imageView);

        // The banner id is stored as a string tag and read back when the image is tapped.
        imageView.setTag(mDataSet.get(position).getId().toString());

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bannerInterFace.onBannerClick(imageView.getTag().toString());
            }
        });

        // The pager expects instantiateItem to attach the page itself; a page that is not added
        // here would never appear.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem returned as the key.
        container.removeView((LinearLayout) object);
    }
}
