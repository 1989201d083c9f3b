/*
 * Sets up the app's Robolectric tests. Before each test it makes sure the local store server runs
 * and points store.url at it. Its static helpers launch HomeActivity, tap views and read lists and
 * toasts. Answers and delayed clicks queue on the paused main looper, so every helper that expects
 * a result advances that looper itself: waitFor polls while idling, tap idles past the click
 * delay, and item and shown idle before their lookups. silentStore and failRequests go as a pair:
 * the first sends store.url to a socket that never answers, the second closes it so the waiting
 * requests fail.
 */
package com.syneza.topgamesmarket;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syneza.topgamesmarket.activities.HomeActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import store.StoreServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in store. Volley answers and the 300 ms
 * delayed clicks arrive on the paused main looper, so the helpers idle it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Runs before every test. StoreServer.start starts the server only once per JVM but sets
     * store.url on every call, which undoes a silent or unreachable store.url left by an earlier
     * test.
     */
    @Before
    public void startStore() throws Exception {
        StoreServer.start();
    }

    /** Starts the app from its launcher intent and waits for the store's home response. */
    protected static HomeActivity launch() throws Exception {
        // The intent is resolved from the manifest rather than built by hand, so the assertion
        // below proves HomeActivity is the launcher activity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.syneza.topgamesmarket");
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible. The home response
        // still arrives later on the main looper, hence the wait.
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getHomeResponse() != null;
            }
        });
        return activity;
    }

    /**
     * Checks the condition first, so a condition that already holds costs no idling. Each round
     * sleeps 20 ms of wall time so network threads can finish, then runs 50 ms of queued
     * main-looper work so their callbacks run. The test fails with "timed out" once 10 s of wall
     * time pass.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Waits for a toast and returns its text. */
    protected static String latestToast() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    /** Points the app at a store that takes requests and answers none until it is closed. */
    protected static ServerSocket silentStore() throws IOException {
        // Port 0 lets the system pick a free port. With a backlog of 50, connections are queued by
        // the kernel although accept is never called, so requests connect and then wait forever
        // for an answer.
        ServerSocket store = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        System.setProperty("store.url", "http://127.0.0.1:" + store.getLocalPort() + "/");
        return store;
    }

    /** Closes the silent store, so that the requests waiting on it fail, and lets the failures arrive. */
    protected static void failRequests(ServerSocket store) throws Exception {
        // Closing the listening socket drops the queued connections, so every request waiting on
        // them fails.
        store.close();
        // Twenty rounds of a 50 ms sleep plus 50 ms of looper time give about 1 s for the failures
        // to reach their callbacks. There is no condition to wait on, since the tests expect
        // nothing to appear.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Taps the view and lets its 300 ms delay pass. */
    protected static void tap(View view) {
        // performClick returns false when the view has no click listener, so a tap on a view that
        // ignores clicks fails here. The 400 ms idle covers the 300 ms delay with room to spare.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    protected static View item(RecyclerView list, int position) {
        // Idles first so pending layout runs. findViewHolderForAdapterPosition gives null for a
        // position that is not laid out, and that throws a NullPointerException here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the view textId in each item of the list, once the list has an adapter. */
    protected static List<String> texts(final RecyclerView list, int textId) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        List<String> texts = new ArrayList<>();
        // The count comes from the adapter, and every position is fetched through item, so all
        // items must be laid out for this to work.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) item(list, i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The fragment last added to the container under its class's simple name. */
    protected static <T extends Fragment> T shown(HomeActivity activity, Class<T> type) {
        // Runs pending fragment transactions and queued clicks before the lookup. A tag with no
        // fragment gives null, which Class.cast passes through, so callers can assertNull on a
        // screen that is gone.
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
    }
}
