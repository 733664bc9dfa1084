/*
 * Drives MainActivity against a local HttpServer for a user who has accepted consent and finished
 * the new-user journey but has not yet seen the interest guide. setUp stores those flags and the
 * server address, and start() builds the activity and waits for at least three feed items: an
 * interest card shown first, plus the two videos. The tests cover picking interests on that card,
 * paging it, loading a cover image from the server, and the install bar that a follow click opens.
 * tearDown resets the shared consent flags.
 */
package com.ss.android.ugc.aweme.minilite.feed.fyp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.core.ApiBaseUrl;
import app.core.FullAppModule;
import app.core.ConsentDialog;
import app.core.ConsentManager;
import app.core.DownloadEvent;
import app.core.DownloadState;
import app.core.FeedManagerRegistry;
import app.core.InterestDataSource;
import app.core.InterestGuidanceViewHolder;
import app.core.InterestGuideReporter;

import com.sun.net.httpserver.HttpServer;
import com.talnenia.musically.go.mini.MainActivity;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tiktok.lite.go.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** A returning user (consent accepted, interest guide not seen yet) starts the app on the For You feed. */
@RunWith(RobolectricTestRunner.class)
public class ReturningUserFeedTest {
    HttpServer server;
    /**
     * Copy-on-write because the server thread adds paths while the test thread reads them.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();
    String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The base URL is built before the handler because the feed JSON puts it into the cover's
        // url_list, so the image request also comes back to this server.
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            String cover = "{\"uri\":\"c1\",\"url_list\":[\"" + base + "img/c1.png\"]}";
            String body = path.contains("/feed/")
                    ? "{\"status_code\":0,\"has_more\":1,\"max_cursor\":5,\"aweme_list\":["
                            + "{\"aweme_id\":\"v1\",\"video\":{\"cover\":" + cover + "}},{\"aweme_id\":\"v2\",\"video\":{}}]}"
                    : "{}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Image paths get a 4 by 4 PNG instead of the JSON body, and the cover test later
            // checks that width of 4.
            if (path.startsWith("/img/")) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
                bytes = png.toByteArray();
            }
            // The content type uses the same image-path test, so each response's header matches
            // its body.
            exchange.getResponseHeaders().add("Content-Type", path.startsWith("/img/") ? "image/png" : "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        ApiBaseUrl.BASE_URL = base;
        FeedManagerRegistry.INSTANCE.release("Foryou");
        // what a user who went through consent before keeps in the consent store
        ConsentDialog.consentStore.storeBoolean("is_consent_accepted", true);
        ConsentDialog.consentStore.storeBoolean(ConsentManager.KEY_NUJ_FINISHED, true);
        // has_shown starts false, and the first test expects showing the card to set it to true.
        InterestGuideReporter.keva.storeBoolean("has_shown", false);
        InterestGuideReporter.enabled = false;
        // The full app's install registry hands its last event to each new page, and an earlier test's install may
        // have failed: a waiting event, which a page answers only by closing its bar, stands for no install yet.
        FullAppModule.get().getRepository().add(new DownloadEvent(DownloadState.ON_WAITING));
    }

    @After
    public void tearDown() {
        server.stop(0);
        ConsentDialog.consentStore.storeBoolean("is_consent_accepted", false);
        ConsentDialog.consentStore.storeBoolean(ConsentManager.KEY_NUJ_FINISHED, false);
        InterestGuideReporter.enabled = false;
    }

    MainActivity activity;

    private FypFeedFragment start() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        FypFeedFragment feed = FypFeedFragmentTest.find(activity.getSupportFragmentManager());
        assertNotNull(feed);
        // Waits for three items, not two, because the interest card counts alongside v1 and v2.
        for (int i = 0; i < 250 && feed.feedList.getCount() < 3; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return feed;
    }

    @Test
    public void theFeedOpensOnTheInterestCardWhereTheUserPicksInterests() throws Exception {
        // selectedList is static, so it is cleared first to keep choices from earlier tests out of
        // the counts below.
        InterestGuideReporter.selectedList.clear();
        FypFeedFragment feed = start();
        assertEquals("ultra_lite_interest_guidance_fake_aid", feed.feedList.getItem(0).aid);
        assertTrue(String.valueOf(feed.feedList.currentHolder), feed.feedList.currentHolder instanceof InterestGuidanceViewHolder);
        assertTrue(InterestGuideReporter.keva.getBoolean("has_shown", false));

        View card = ((InterestGuidanceViewHolder) feed.feedList.currentHolder).getRootView();
        RecyclerView interests = card.findViewById(R.id.dln);
        Button confirm = card.findViewById(R.id.dn0);
        // The card lists every entry of InterestDataSource.items, and the first of them is
        // labelled Comedy.
        assertEquals(InterestDataSource.items.size(), interests.getAdapter().getItemCount());
        assertEquals("Comedy", ((TextView) interests.getChildAt(0).findViewById(R.id.diq)).getText().toString());
        // Confirm starts disabled and its label counts selections: two clicks give Confirm (2),
        // and clicking the first item again deselects it and gives Confirm (1).
        assertFalse(confirm.isEnabled());
        interests.getChildAt(0).performClick();
        interests.getChildAt(1).performClick();
        assertTrue(confirm.isEnabled());
        assertEquals("Confirm (2)", confirm.getText().toString());
        interests.getChildAt(0).performClick();
        assertEquals("Confirm (1)", confirm.getText().toString());

        ShadowLog.clear();
        confirm.performClick();
        // The exit event is read from the AppLog tag; its message is the event name, a space, and
        // then the JSON params, which the next line parses.
        String exit = ShadowLog.getLogsForTag("AppLog").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("exit_interest_selection_infeed ")).findFirst().get();
        JSONObject params = new JSONObject(exit.substring(exit.indexOf(' ') + 1));
        assertEquals("1", params.getString("select_interest_cnt"));
        // After the first item is deselected only the second remains, and its interest is dance;
        // interests_list is a JSON string holding an array of JSON-object strings.
        assertEquals("dance", new JSONObject(new JSONArray(params.getString("interests_list")).getString(0)).getString("interest"));
    }

    @Test
    public void aSwipeOnTheInterestCardShowsItsSecondPage() throws Exception {
        FypFeedFragment feed = start();
        RecyclerView interests = ((InterestGuidanceViewHolder) feed.feedList.currentHolder).getRootView().findViewById(R.id.dln);
        // Scrolling by one full width moves the list to its next page, whose first child is
        // labelled Travel.
        interests.scrollBy(interests.getWidth(), 0);
        assertEquals("Travel", ((TextView) interests.getChildAt(0).findViewById(R.id.diq)).getText().toString());
    }

    @Test
    public void aVideoCellShowsItsCoverFetchedFromTheServer() throws Exception {
        FypFeedFragment feed = start();
        ImageView cover = feed.feedList.holders.get("v1").createView().findViewById(R.id.cover);
        // Polls until the cover's drawable becomes a bitmap decoded from the 4 by 4 PNG, for up to
        // 250 rounds.
        for (int i = 0; i < 250 && !(cover.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(requests.toString(), requests.contains("/img/c1.png"));
        assertEquals(4, ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void followOnACellStartsTheFullAppInstall() throws Exception {
        FypFeedFragment feed = start();
        // The install bar is the first child of R.id.dmv; it must not be visible before the follow
        // click on R.id.dha, and it must be visible after it.
        View installBar = ((ViewGroup) activity.findViewById(R.id.dmv)).getChildAt(0);
        assertNotEquals(View.VISIBLE, installBar.getVisibility());
        feed.feedList.holders.get("v1").createView().findViewById(R.id.dha).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, installBar.getVisibility());
    }
}
