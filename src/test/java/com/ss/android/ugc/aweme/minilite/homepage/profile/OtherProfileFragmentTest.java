/*
 * Runs OtherProfileFragment against a local HttpServer that serves one fixed user detail and a
 * canned item list for each user id. User 301 gets a single page, 302 gets a second page after
 * cursor 7, and 303 gets a 500. Each test builds a fragment for one uid through showProfileOf. It
 * then sleeps and idles the main looper in 10 ms steps, up to 500 times, until the background
 * fetches land. Finally it checks the header texts, the recorded list queries, the grid items and
 * the empty state.
 */
package com.ss.android.ugc.aweme.minilite.homepage.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.core.ApiBaseUrl;
import app.core.AppHolder;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.minilite.profile.model.User;
import com.sun.net.httpserver.HttpServer;
import com.tiktok.lite.go.R;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OtherProfileFragmentTest {
    private HttpServer server;
    /**
     * Every item-list query is recorded in arrival order; server handler threads add to it while
     * the test thread reads, hence the copy-on-write list.
     */
    private final List<String> postQueries = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; the real port is read back when BASE_URL is
        // built.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/lite/v2/user/detail/other/", exchange -> {
            // follower_count 1200 and following_count -1 are the values behind the "1.2K" and "-"
            // assertions in the first test.
            byte[] body = ("{\"status_code\":0,\"user\":{\"uid\":\"301\",\"nickname\":\"Ann\",\"unique_id\":\"ann\","
                    + "\"follower_count\":1200,\"following_count\":-1}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/lite/v2/public/item/list/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            postQueries.add(query);
            // A 500 with length -1 sends no response body, so the posts tab sees a failed first
            // page for user 303.
            if (query.contains("user_id=303")) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            // User 302 has a second page after cursor 7.
            String more = query.contains("user_id=302") && query.contains("max_cursor=0") ? "1" : "0";
            // Ids are prefixed by page: the first page returns a1 and a2, and the page after
            // cursor 7 returns b1 and b2. The first item of each page carries is_top 1 and a play
            // count of 2500.
            String first = query.contains("max_cursor=7") ? "b" : "a";
            byte[] body = ("{\"has_more\":" + more + ",\"max_cursor\":7,\"aweme_list\":[{\"aweme_id\":\"" + first
                    + "1\",\"is_top\":1,\"statistics\":{\"play_count\":2500}},{\"aweme_id\":\"" + first + "2\"}]}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The static base URL is set before any fragment is built, so the fragment's requests
        // reach this server.
        ApiBaseUrl.BASE_URL = "http://localhost:" + server.getAddress().getPort() + "/";
        AppHolder.application = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, so no port stays held between tests.
        server.stop(0);
    }

    /**
     * Builds a fresh activity per call and seeds the author with secUid "sec-1", which the first
     * list query is expected to carry. The aweme is assigned before commitNow, so the fragment
     * already has it when it is created.
     */
    private static OtherProfileFragment showProfileOf(String uid) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OtherProfileFragment profile = new OtherProfileFragment();
        User author = new User();
        author.uid = uid;
        author.secUid = "sec-1";
        author.nickname = "Ann";
        author.uniqueId = "ann";
        Aweme aweme = new Aweme();
        aweme.author = author;
        profile.aweme = aweme;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).commitNow();
        return profile;
    }

    @Test
    public void showsTheAuthorAndTheirPostsInTheGrid() throws Exception {
        OtherProfileFragment profile = showProfileOf("301");

        OtherProfileTabFragment posts = profile.getPostsTabFragment();
        // The wait needs both list items and the fetched user. A zero follower count means the
        // server's user, with 1200 followers, has not been bound yet.
        for (int i = 0; i < 500 && (posts.feedAdapter.items.size() < 2 || profile.user == null
                || profile.user.followerCount == 0); i++) {
            Thread.sleep(10);
            // Sleeping gives the background request time to finish, and idling runs whatever it
            // posted to the main thread.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Ann", ((TextView) profile.requireView().findViewById(R.id.dnk)).getText().toString());
        assertEquals("@ann", ((TextView) profile.requireView().findViewById(R.id.dnr)).getText().toString());
        // Counts come from the fetched user: a negative count shows as "-".
        assertEquals("1.2K", ((TextView) profile.requireView().findViewById(R.id.dnc)).getText().toString());
        assertEquals("-", ((TextView) profile.requireView().findViewById(R.id.dne)).getText().toString());
        // The posts tab asked for the author's first page and shows both videos.
        assertTrue(postQueries.get(0), postQueries.get(0).contains("user_id=301"));
        assertTrue(postQueries.get(0).contains("sec_user_id=sec-1"));
        assertEquals(2, posts.feedAdapter.items.size());
        // Server order is kept: a1 comes first.
        assertEquals("a1", posts.feedAdapter.items.get(0).aid);
    }

    @Test
    public void aShortListFetchesTheNextPageAfterTheStoredCursor() throws Exception {
        OtherProfileTabFragment posts = showProfileOf("302").getPostsTabFragment();
        // The wait is for four items, which only a second page can supply.
        for (int i = 0; i < 500 && posts.feedAdapter.items.size() < 4; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // The first page did not fill the grid and has more: page two is asked for after cursor 7.
        assertEquals(2, postQueries.size());
        // Exactly two requests were made: the first page, then one more after the stored cursor 7.
        // The page-two answer has has_more 0, so no third request follows.
        assertTrue(postQueries.get(1), postQueries.get(1).contains("max_cursor=7"));
        assertEquals(4, posts.feedAdapter.items.size());
        // Page-two items are appended after a1 and a2, so b1 lands at index 2.
        assertEquals("b1", posts.feedAdapter.items.get(2).aid);
        // The loading footer is hidden once the last page reports has_more 0.
        assertFalse(posts.feedAdapter.showLoadingFooter);
    }

    @Test
    public void aFailedFirstPageShowsTheEmptyMessage() throws Exception {
        OtherProfileTabFragment posts = showProfileOf("303").getPostsTabFragment();
        // Polls until lastPosition is 3, the value the tab is expected to hold after the failed
        // first page.
        for (int i = 0; i < 500 && posts.lastPosition != 3; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, posts.lastPosition);
        assertEquals(android.view.View.VISIBLE, posts.statusView.getVisibility());
        // The failed first page is shown with the same empty message a user with no posts would
        // get, and the grid is hidden with no items.
        assertEquals("No videos yet", posts.statusView.titleView.getText().toString());
        assertEquals(android.view.View.GONE, posts.recyclerView.getVisibility());
        assertEquals(0, posts.feedAdapter.getItemCount());
    }
}
