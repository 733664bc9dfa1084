/*
 * Drives the For You feed controller that ForYouFeedFactory builds, against a loopback server
 * returning the JSON body each test sets. setUp points ApiBaseUrl at the server, releases the
 * "Foryou" channel and hosts an empty fragment in an activity. It then builds the controller from
 * that fragment's host adapter, subscribes to feed updates and page states, and registers the
 * controller on its data source. Loads finish off the test thread, so each test polls with
 * waitFor, which also runs main-looper posts.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.minilite.ugc.base.foundation.fragment.BaseFragment;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.sun.net.httpserver.HttpServer;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForYouFeedControllerTest {
    /**
     * An empty fragment whose only job is to host the controller.
     */
    public static class Page extends BaseFragment {
    }

    HttpServer server;
    final List<String> requests = new ArrayList<>();
    String body;
    FeedController controller;
    /**
     * Each item list passed to the feed listeners, in the order the controller sent them.
     */
    final List<List<? extends Aweme>> updates = new ArrayList<>();
    /**
     * Page-state values in arrival order; the last entry is the current state.
     */
    final List<Integer> states = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        ApiBaseUrl.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        AppContextManager.application = RuntimeEnvironment.getApplication();
        AppHolder.application = RuntimeEnvironment.getApplication();
        // Releasing the shared "Foryou" channel keeps items from earlier tests out of the counts
        // below.
        FeedManagerRegistry.INSTANCE.release("Foryou");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        // commitNow adds the fragment synchronously, so it is attached before the host adapter and
        // controller are built from it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        FragmentHostAdapter host = new FragmentHostAdapter(page);
        controller = ForYouFeedFactory.INSTANCE.create(host, ForYouFeedFactory.INSTANCE.getConfig());
        controller.getFeedListeners().add((items, state) -> updates.add(items));
        controller.getPageStateListeners().add(states::add);
        // Registers the controller as a listener on its page config's data source, so changes
        // there are passed to it.
        controller.getPageConfig().getDataSource().addListener(controller);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 20 ms (about four seconds), idling the main looper each round. On
        // timeout it returns quietly, and the assertions that follow report the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void refreshWritesThePageIntoTheForYouStoreAndShowsIt() throws Exception {
        body = "{\"status_code\":0,\"has_more\":1,\"max_cursor\":5,\"aweme_list\":[{\"aweme_id\":\"a1\"},{\"aweme_id\":\"a2\"}]}";
        controller.loadMore(new FeedRequest(false, 1, 1, null, 124));
        waitFor(() -> !updates.isEmpty());

        assertEquals(2, updates.get(0).size());
        assertEquals("a1", updates.get(0).get(0).aid);
        // The last state reported is 0 once the page has loaded.
        assertEquals(Integer.valueOf(0), states.get(states.size() - 1));
        assertEquals(2, FeedManagerRegistry.INSTANCE.getOrCreate("Foryou").getItems().size());
        // The first load starts from the first page, so the query sends max_cursor=0.
        assertTrue(requests.get(0), requests.get(0).contains("max_cursor=0"));
    }

    @Test
    public void afterTheLastPageAPullFetchesNothing() throws Exception {
        body = "{\"status_code\":0,\"has_more\":0,\"max_cursor\":5,\"aweme_list\":[{\"aweme_id\":\"a1\"}]}";
        controller.loadMore(new FeedRequest(false, 1, 1, null, 124));
        waitFor(() -> !updates.isEmpty());
        assertEquals(1, requests.size());

        // has_more was 0, so the pull sends no request; with no event to wait for, a fixed sleep
        // stands in before the count is checked again.
        controller.pull(new FeedRequest(false, 2, 0, null, 118), false, null);
        Thread.sleep(200);
        assertEquals(1, requests.size());
    }

    @Test
    public void refreshesFromTheOpeningSourceAppendAndOthersReplace() throws Exception {
        // First load gives a1 and a2; a second request with the same arguments adds b1 (three
        // items). A request differing only in the second argument, 0, replaces the list with c1
        // alone.
        body = "{\"status_code\":0,\"has_more\":1,\"aweme_list\":[{\"aweme_id\":\"a1\"},{\"aweme_id\":\"a2\"}]}";
        controller.loadMore(new FeedRequest(false, 1, 1, null, 124));
        waitFor(() -> updates.size() >= 1);
        body = "{\"status_code\":0,\"has_more\":1,\"aweme_list\":[{\"aweme_id\":\"b1\"}]}";
        controller.loadMore(new FeedRequest(false, 1, 1, null, 124));
        waitFor(() -> updates.size() >= 2);
        assertEquals(3, updates.get(1).size());

        body = "{\"status_code\":0,\"has_more\":1,\"aweme_list\":[{\"aweme_id\":\"c1\"}]}";
        controller.loadMore(new FeedRequest(false, 1, 0, null, 124));
        waitFor(() -> updates.size() >= 3);
        assertEquals(1, updates.get(2).size());
        assertEquals("c1", updates.get(2).get(0).aid);
    }
}
