/*
 * Checks what HomeActivity builds from the store's home response: the HomeFragment in the
 * container, the banner pager, the tag strip, the featured category rows, the drawer and the first
 * analytics event. It then checks taps from a product or a banner into that item's detail, the
 * home shown from cache when the store fails, and silence when the activity is destroyed before
 * its home call fails.
 */
package com.syneza.topgamesmarket;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syneza.topgamesmarket.activities.HomeActivity;
import com.syneza.topgamesmarket.fragments.AppDetailFragment;
import com.syneza.topgamesmarket.fragments.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class HomeActivityTest extends AppTest {

    @Test
    public void launchShowsHomeFromStoreAndDrawer() throws Exception {
        HomeActivity activity = launch();
        // shown finds the fragment by tag and findFragmentById finds it by container. assertSame
        // proves the tagged fragment is the one in the container.
        assertSame(shown(activity, HomeFragment.class), activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));

        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewpagerHome)).getAdapter().getCount());
        assertEquals(Arrays.asList("Multiplayer", "Offline", "Free"), texts((RecyclerView) activity.findViewById(R.id.recyclerViewTags), R.id.tvTag));
        // Racing is featured but has no products, so it is left out.
        assertEquals(Arrays.asList("Action", "Puzzle"), texts((RecyclerView) activity.findViewById(R.id.recyclerViewHome), R.id.tvCategoryTitle));

        // Drawer: header, Home, Search, and the footer with the store's tags.
        RecyclerView drawer = (RecyclerView) activity.findViewById(R.id.recyclerViewDrawer);
        assertEquals(4, drawer.getAdapter().getItemCount());
        // Drawer position 3 is the footer. Its flow layout holds one view per store tag, three
        // here, as in the tag strip.
        assertEquals(3, ((ViewGroup) item(drawer, 3).findViewById(R.id.flow_layout)).getChildCount());

        // The FirebaseAnalytics class on the test classpath logs each event under this tag, so the
        // first entry must be the Home Screen event.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("Home Screen"));
    }

    @Test
    public void productAndBannerOpenTheirDetail() throws Exception {
        HomeActivity activity = launch();
        // Home row 1 is the Puzzle row. Item 1 of its horizontal list is product 15.
        RecyclerView row = (RecyclerView) item((RecyclerView) activity.findViewById(R.id.recyclerViewHome), 1).findViewById(R.id.recyclerViewHorizontal);
        tap(item(row, 1).findViewById(R.id.id_app_item_home));
        AppDetailFragment detail = shown(activity, AppDetailFragment.class);
        assertEquals("15", detail.getArguments().getString("product_id"));
        final TextView title = (TextView) detail.getView().findViewById(R.id.tvAppTitle);
        // The title stays empty until product/get answers, so the wait is for non-empty text.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title.getText().length() > 0;
            }
        });
        assertEquals("Word Garden", title.getText().toString());
        assertEquals("Puzzle", ((TextView) detail.getView().findViewById(R.id.tvAppCategory)).getText().toString());
        assertEquals("Grow a garden by finding hidden words.", ((TextView) detail.getView().findViewById(R.id.tvAppDescription)).getText().toString());

        activity.getSupportFragmentManager().popBackStackImmediate();
        ViewPager banners = (ViewPager) activity.findViewById(R.id.viewpagerHome);
        // Banner views carry their product id as view tag, so tag "14" finds the banner for
        // product 14.
        tap(banners.findViewWithTag("14"));
        assertEquals("14", shown(activity, AppDetailFragment.class).getArguments().getString("product_id"));
    }

    @Test
    public void cachedHomeShownWhenStoreFails() throws Exception {
        // The first launch fetches the home. The second runs with the store unreachable, so its
        // home must come from the earlier answer while a toast reports the connection error.
        launch();
        System.setProperty("store.url", "http://127.0.0.1:1/");
        HomeActivity activity = launch();
        assertEquals(Arrays.asList("Action", "Puzzle"), texts((RecyclerView) activity.findViewById(R.id.recyclerViewHome), R.id.tvCategoryTitle));
        String toast = latestToast();
        assertTrue(toast, toast.contains("ConnectException"));
    }

    @Test
    public void homeFailingAfterTheAppIsLeftIsDropped() throws Exception {
        ServerSocket store = silentStore();
        // Built without the launch intent and taken straight through destroy, so the home call is
        // still hanging on the silent store when the activity ends.
        Robolectric.buildActivity(HomeActivity.class).setup().pause().stop().destroy();
        failRequests(store);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
