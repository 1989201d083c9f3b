package com.syneza.topgamesmarket;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syneza.topgamesmarket.activities.HomeActivity;
import com.syneza.topgamesmarket.fragments.HomeFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class HomeActivityTest extends AppTest {

    @Test
    public void launchShowsHomeFromStoreAndDrawer() throws Exception {
        HomeActivity activity = launch();
        assertSame(shown(activity, HomeFragment.class), activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));

        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewpagerHome)).getAdapter().getCount());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recyclerViewTags)).getAdapter().getItemCount());
        // Racing is featured but has no products, so it is left out.
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.recyclerViewHome);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Puzzle", ((TextView) item(rows, 1).findViewById(R.id.tvCategoryTitle)).getText().toString());

        // Drawer: header, Home, Search, and the footer with the store's tags.
        RecyclerView drawer = (RecyclerView) activity.findViewById(R.id.recyclerViewDrawer);
        assertEquals(4, drawer.getAdapter().getItemCount());
    }
}
