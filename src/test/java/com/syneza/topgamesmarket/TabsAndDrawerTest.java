/*
 * Checks the tab screen reached from See all, the tag strip and the drawer footer. Each opens
 * CategoriesTabFragment with three tabs, the tapped category or tag selected, listing its apps.
 * The test also checks how the drawer's Search and Home rows change the back stack. selectedTab
 * asserts the tab count and selection, then returns the list in the page the pager currently
 * shows. A tab screen that is left before its list request fails must raise no toast.
 */
package com.syneza.topgamesmarket;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.syneza.topgamesmarket.activities.HomeActivity;
import com.syneza.topgamesmarket.fragments.AppDetailFragment;
import com.syneza.topgamesmarket.fragments.CategoriesTabFragment;
import com.syneza.topgamesmarket.fragments.SearchFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class TabsAndDrawerTest extends AppTest {

    /** The apps listed in the selected tab of the tab screen, after checking which tab that is. */
    private static RecyclerView selectedTab(HomeActivity activity, int tabCount, int selected) {
        CategoriesTabFragment tabsFragment = shown(activity, CategoriesTabFragment.class);
        TabLayout tabs = (TabLayout) tabsFragment.getView().findViewById(R.id.tabs);
        assertEquals(tabCount, tabs.getTabCount());
        assertEquals(selected, tabs.getSelectedTabPosition());
        ViewPager pager = (ViewPager) tabsFragment.getView().findViewById(R.id.viewPager);
        // Asks the pager's adapter for the page at the current item and casts it to Fragment, so
        // pages must be fragments whose views already exist.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return (RecyclerView) page.getView().findViewById(R.id.recyclerViewAppListing);
    }

    @Test
    public void seeAllOpensCategoryTabsListingItsApps() throws Exception {
        HomeActivity activity = launch();
        // See all on home row 1, the Puzzle row, must open the tab screen on tab 1 and list only
        // Puzzle apps.
        tap(item((RecyclerView) activity.findViewById(R.id.recyclerViewHome), 1).findViewById(R.id.tvSeeAll));
        RecyclerView apps = selectedTab(activity, 3, 1);
        assertEquals(Arrays.asList("Block Blast", "Word Garden", "Tile Match"), texts(apps, R.id.item_text_app_list));
        assertEquals("Puzzle", texts(apps, R.id.item_text_app_category).get(0));

        // Item 2 is Tile Match, so the detail carries product_id 16.
        tap(item(apps, 2));
        assertEquals("16", shown(activity, AppDetailFragment.class).getArguments().getString("product_id"));
    }

    @Test
    public void tagInStripOpensTagTabsListingItsApps() throws Exception {
        HomeActivity activity = launch();
        // Strip item 1 is Offline, the second of the three tags, so tab 1 is selected.
        tap(item((RecyclerView) activity.findViewById(R.id.recyclerViewTags), 1).findViewById(R.id.tvTag));
        List<String> apps = texts(selectedTab(activity, 3, 1), R.id.item_text_app_list);
        assertEquals(Arrays.asList("Jungle Run", "Block Blast", "Tile Match"), apps);
    }

    @Test
    public void drawerTagSearchAndHomeRows() throws Exception {
        HomeActivity activity = launch();
        RecyclerView drawer = (RecyclerView) activity.findViewById(R.id.recyclerViewDrawer);
        ViewGroup footerTags = (ViewGroup) item(drawer, 3).findViewById(R.id.flow_layout);
        // Footer child 2 is the third tag, Free, so tab 2 is selected.
        tap(footerTags.getChildAt(2).findViewById(R.id.tvTag));
        assertEquals(Arrays.asList("Space Blaster", "Block Blast", "Word Garden"), texts(selectedTab(activity, 3, 2), R.id.item_text_app_list));

        tap(item(drawer, 2).findViewById(R.id.rootViewDrawerItem));
        assertNotNull(shown(activity, SearchFragment.class));
        // Search is stacked above the tab screen, which gives two back-stack entries.
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());

        // The Home row clears the whole back stack, so no tab screen remains under its tag.
        tap(item(drawer, 1).findViewById(R.id.rootViewDrawerItem));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertNull(shown(activity, CategoriesTabFragment.class));
    }

    @Test
    public void listFailingAfterTabsAreLeftIsDropped() throws Exception {
        HomeActivity activity = launch();
        ServerSocket store = silentStore();
        // The tab screen's list request goes to the silent store. Popping at once leaves the
        // screen before that request can fail.
        tap(item((RecyclerView) activity.findViewById(R.id.recyclerViewHome), 1).findViewById(R.id.tvSeeAll));
        activity.getSupportFragmentManager().popBackStackImmediate();
        failRequests(store);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
