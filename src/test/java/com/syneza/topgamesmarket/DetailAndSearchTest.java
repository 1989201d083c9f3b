/*
 * Drives AppDetailFragment and SearchFragment inside HomeActivity. A detail for an unknown id ends
 * in an error toast, and a search lists its matches. Both the result list and the top-games row
 * open a detail. Answers that arrive after either screen is left raise no toast. Search is reached
 * by tapping drawer row 2, and the detail by adding the fragment directly or by tapping items.
 */
package com.syneza.topgamesmarket;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.syneza.topgamesmarket.activities.HomeActivity;
import com.syneza.topgamesmarket.fragments.AppDetailFragment;
import com.syneza.topgamesmarket.fragments.SearchFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DetailAndSearchTest extends AppTest {

    @Test
    public void unknownProductShowsErrorToast() throws Exception {
        HomeActivity activity = launch();
        // The fragment is added with no tag or back-stack entry. It is checked only through the
        // toast its failing product/get call raises: the code and the message joined by a newline.
        AppDetailFragment fragment = new AppDetailFragment();
        Bundle args = new Bundle();
        args.putString("product_id", "999");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        assertEquals("404\nNot found: product/get?product_id=999", latestToast());
    }

    @Test
    public void searchListsMatchesAndTopGamesOpenDetail() throws Exception {
        HomeActivity activity = launch();
        // Drawer position 2 is the Search row, after the header at 0 and Home at 1.
        tap(item((RecyclerView) activity.findViewById(R.id.recyclerViewDrawer), 2).findViewById(R.id.rootViewDrawerItem));
        SearchFragment search = shown(activity, SearchFragment.class);
        EditText keyword = (EditText) search.getView().findViewById(R.id.etSearch);
        final RecyclerView results = (RecyclerView) search.getView().findViewById(R.id.recyclerViewSearch);

        keyword.setText("BLAST");
        // Plays the keyboard's search key, which starts the search request.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The condition calls getAdapter().getItemCount() directly, so the adapter must already be
        // set. The wait is only for the results to fill it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results.getAdapter().getItemCount() > 0;
            }
        });
        // The match ignores case: StoreServer lowercases both the keyword and the titles, so
        // "BLAST" finds "Space Blaster" and "Block Blast".
        assertEquals(Arrays.asList("Space Blaster", "Block Blast"), texts(results, R.id.item_text_app_list));
        // Position 1 is Block Blast, so the detail it opens carries product_id 14.
        tap(item(results, 1));
        assertEquals("14", shown(activity, AppDetailFragment.class).getArguments().getString("product_id"));

        RecyclerView topGames = (RecyclerView) search.getView().findViewById(R.id.recyclerViewTopGames);
        assertEquals(Arrays.asList("Space Blaster", "Block Blast", "Tile Match"), texts(topGames, R.id.horizontal_item_text));
        tap(item(topGames, 2).findViewById(R.id.id_app_item_home));
        assertEquals("16", shown(activity, AppDetailFragment.class).getArguments().getString("product_id"));
    }

    @Test
    public void detailAndSearchFailingAfterTheyAreLeftAreDropped() throws Exception {
        HomeActivity activity = launch();
        // Every request from here on goes to the silent store, so the detail and search calls
        // below hang until failRequests.
        ServerSocket store = silentStore();
        RecyclerView row = (RecyclerView) item((RecyclerView) activity.findViewById(R.id.recyclerViewHome), 1).findViewById(R.id.recyclerViewHorizontal);
        tap(item(row, 1).findViewById(R.id.id_app_item_home));
        // Leaves the detail while its product call is still hanging.
        activity.getSupportFragmentManager().popBackStackImmediate();

        tap(item((RecyclerView) activity.findViewById(R.id.recyclerViewDrawer), 2).findViewById(R.id.rootViewDrawerItem));
        ((EditText) shown(activity, SearchFragment.class).getView().findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        activity.getSupportFragmentManager().popBackStackImmediate();
        // Closing the store fails both pending calls. No toast shows their error callbacks were
        // dropped once the fragments were gone.
        failRequests(store);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
