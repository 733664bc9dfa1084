/*
 * Starts the app's MainActivity against an in-process HttpServer and checks that the For You
 * fragment loads its first page. The server answers every path with JSON, a two-item page for feed
 * paths and an empty object otherwise, and records each path so the test can confirm the feed
 * endpoint was hit. find is also used by the other feed tests to locate the fragment inside nested
 * fragment managers.
 */
package com.ss.android.ugc.aweme.minilite.feed.fyp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.core.ApiBaseUrl;
import app.core.FeedManagerRegistry;

import com.sun.net.httpserver.HttpServer;
import com.talnenia.musically.go.mini.MainActivity;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The app starts (manifest application) and its home page shows the For You feed, filled from the API. */
@RunWith(RobolectricTestRunner.class)
public class FypFeedFragmentTest {
    HttpServer server;
    final List<String> requests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back below to build the
        // base URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            String body = path.contains("/feed/")
                    ? "{\"status_code\":0,\"has_more\":1,\"max_cursor\":5,\"aweme_list\":[{\"aweme_id\":\"v1\",\"video\":{}},{\"aweme_id\":\"v2\",\"video\":{}}]}"
                    : "{}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The content length is the byte count rather than the string length, so a body with
            // non-ASCII characters would still match its header.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        ApiBaseUrl.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Releases the registry's For You manager so the feed is loaded again from this test's
        // server instead of being reused.
        FeedManagerRegistry.INSTANCE.release("Foryou");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Searches depth first: each fragment is checked, then its child manager, and the first
     * FypFeedFragment found is returned, or null if there is none.
     */
    static FypFeedFragment find(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof FypFeedFragment) {
                return (FypFeedFragment) fragment;
            }
            FypFeedFragment inner = find(fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void theHomePageShowsTheForYouFeedWithItsFirstPageFromTheApi() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        FypFeedFragment feed = find(activity.getSupportFragmentManager());
        assertNotNull(feed);
        // Polls up to 250 times, sleeping 20 ms each time, for the two items the server returns;
        // on timeout the loop ends silently and the assertions below fail.
        for (int i = 0; i < 250 && feed.feedList.getCount() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < feed.feedList.getCount(); i++) {
            ids.add(feed.feedList.getItem(i).aid);
        }
        assertTrue(ids.toString(), ids.contains("v1") && ids.contains("v2"));
        // A request path must start with /lite/v2/feed/, which also satisfies the server's /feed/
        // check that selects the page body.
        assertTrue(requests.toString(), requests.stream().anyMatch(p -> p.startsWith("/lite/v2/feed/")));
        assertEquals(feed.feedList, feed.viewPager.getAdapter());
    }
}
