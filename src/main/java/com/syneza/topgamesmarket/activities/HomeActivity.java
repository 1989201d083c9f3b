/*
 * Hosts the app's screens under a toolbar with a navigation drawer. HomeFragment is added once, on
 * first creation and outside the back stack, so it always stays underneath. The search and detail
 * screens are added on top with the back stack. setupHomeResponse stores the home answer for
 * SearchFragment to read and refills the drawer's tags, and sendAnalytics logs the fragments'
 * screen events.
 */
package com.syneza.topgamesmarket.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.syneza.topgamesmarket.R;
import com.syneza.topgamesmarket.adapters.DrawerListAdapter;
import com.syneza.topgamesmarket.fragments.HomeFragment;
import com.syneza.topgamesmarket.fragments.SearchFragment;
import com.syneza.topgamesmarket.models.FireBaseAalyticsModel;
import com.syneza.topgamesmarket.models.home.HomeResponseModel;
import com.syneza.topgamesmarket.models.home.Tag_;

import java.util.ArrayList;

/**
 * The launcher activity: a toolbar, the navigation drawer and the fragment container, which starts
 * with the home screen. Other screens are added over it with the back stack.
 */
public class HomeActivity extends AppCompatActivity implements DrawerListAdapter.drawerItemListener {

    private DrawerLayout drawerLayout;
    private DrawerListAdapter drawerListAdapter;
    /**
     * Never reassigned; setupHomeResponse clears and refills this same list, then notifies the
     * drawer adapter built with it.
     */
    private final ArrayList<Tag_> tagsList = new ArrayList<>();
    /**
     * Null until setupHomeResponse is first called, including after the activity is recreated,
     * since it is not saved; SearchFragment then shows no top games.
     */
    private HomeResponseModel homeResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle puts the drawer icon in the toolbar and opens the drawer on a tap; syncState
        // makes the icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        RecyclerView recyclerViewDrawer = (RecyclerView) findViewById(R.id.recyclerViewDrawer);
        recyclerViewDrawer.setLayoutManager(new LinearLayoutManager(this));
        drawerListAdapter = new DrawerListAdapter(this, tagsList, getResources().getStringArray(R.array.drawer_titles),
                new int[]{R.drawable.ic_home, R.drawable.ic_search}, getString(R.string.app_name), R.drawable.icon, this);
        recyclerViewDrawer.setAdapter(drawerListAdapter);

        // On recreation the fragment manager restores HomeFragment itself, so it is added only on
        // first creation; adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new HomeFragment(), HomeFragment.class.getSimpleName())
                    .commit();
        }
    }

    /**
     * Keeps the latest home response (the search screen's top games and the drawer's tags come
     * from it) and refills the drawer's tags.
     */
    public void setupHomeResponse(HomeResponseModel response) {
        // response.getData() and its tag list must be non-null here; afterwards the drawer shows
        // exactly the new tags.
        homeResponse = response;
        tagsList.clear();
        tagsList.addAll(response.getData().getTags());
        drawerListAdapter.notifyDataSetChanged();
    }

    public HomeResponseModel getHomeResponse() {
        return homeResponse;
    }

    public void sendAnalytics(FireBaseAalyticsModel fireBaseAalyticsModel) {
        Bundle bundle = new Bundle();
        // The event carries one parameter; e.g. the search screen logs event "Screen Launched"
        // with screen_name "Search Screen".
        bundle.putString("screen_name", fireBaseAalyticsModel.getScreenName());
        FirebaseAnalytics.getInstance(this).logEvent(fireBaseAalyticsModel.getEventName(), bundle);
    }

    /**
     * Position 1 is Home, 2 is Search (position 0 is the header).
     */
    @Override
    public void drawerItemClicked(int position) {
        drawerLayout.closeDrawer(GravityCompat.START);
        if (position == 1) {
            // Pops every back-stack entry, leaving only HomeFragment, which was never on the back
            // stack; positions other than 1 and 2 do nothing.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else if (position == 2) {
            // Each tap adds a new SearchFragment on top, even if one is already showing, and Back
            // removes them one at a time.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new SearchFragment(), SearchFragment.class.getSimpleName())
                    .addToBackStack(SearchFragment.class.getSimpleName()).commit();
        }
    }

    /**
     * Opens the tag tabs with this tag selected, as a tag on the home screen does.
     */
    @Override
    public void drawerTagClicked(int tagId) {
        // HomeFragment is found by the tag it was added with in onCreate.
        drawerLayout.closeDrawer(GravityCompat.START);
        ((HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName())).onTagClicked(tagId);
    }
}
