/*
 * Tests the repost service taken from ServiceRegistry: publishing, status counts, deletion with
 * and without a confirmation dialog, and the query params added to panel URIs. One local server
 * for all tests records each request as path plus "?" plus form body and answers 500 for the item
 * "refused", so a test can watch a failed repost be rolled back. setUp turns the enable_repost
 * setting on before each test, and gateOffAddsNoParams turns it off. The request list and the
 * repost stores keep their state across tests, so tests count from the current request total and
 * use different item ids.
 */
package com.ss.android.ugc.aweme.repost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.core.ApiBaseUrl;

import com.bytedance.ies.ugc.appcontext.ActivityStack;

import com.bytedance.ies.abmock.SettingsManager;
import com.google.gson.JsonObject;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.minilite.profile.model.User;
import com.ss.android.ugc.aweme.repost.model.EachRepostStruct;
import com.sun.net.httpserver.HttpServer;

import X.FeedRepository;
import X.RepostDataManager;
import X.RepostDeleteCallback;
import X.RepostPanelType;
import X.RepostPublishCallback;
import X.ServiceRegistry;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RepostServiceImplTest {
    /**
     * Static so it survives across test instances; it is made only on the first setUp.
     */
    private static HttpServer server;
    /**
     * The server thread appends while the test thread reads, so the list must be safe for
     * concurrent use.
     */
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    private IRepostService service;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            // One server for the class: the repost API client is made once, on the first base URL.
            server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.createContext("/", exchange -> {
                String body = read(exchange.getRequestBody());
                requests.add(exchange.getRequestURI().getPath() + "?" + body);
                byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
                // The server refuses reposts of "refused".
                exchange.sendResponseHeaders(body.contains("item_id=refused") ? 500 : 200, answer.length);
                exchange.getResponseBody().write(answer);
                exchange.close();
            });
            server.start();
            ApiBaseUrl.BASE_URL = "http://localhost:" + server.getAddress().getPort() + "/";
        }
        // Set before every test because gateOffAddsNoParams turns the gate off and test order is
        // not fixed.
        JsonObject settings = new JsonObject();
        settings.addProperty("enable_repost", true);
        SettingsManager.getInstance().updateSettings(settings);
        service = ServiceRegistry.getService(IRepostService.class, false);
    }

    @Test
    public void publishedRepostReachesServerAndSharePanel() throws Exception {
        assertTrue(service instanceof RepostServiceImpl);
        // The size before publishing is the index where this publish's request will land.
        int sent = requests.size();
        boolean[] succeeded = new boolean[1];
        service.publishRepost("v1", new RepostPublishCallback() {
            @Override
            public void onFirstRepost() {
            }

            @Override
            public void onSuccess() {
                succeeded[0] = true;
            }
        });
        // onSuccess has already run when publishRepost returns, before the request is even
        // awaited, so success does not wait on the server's answer.
        assertTrue(succeeded[0]);
        awaitRequests(sent + 1);
        assertEquals("/aweme/v1/upvote/publish/?item_id=v1", requests.get(sent));
        // The user's own repost of v1 gives status 1.
        assertEquals(1, service.getRepostStatus("v1", "test"));

        // On the share panel, after a repost: aweme_id and repost_status 1, can_repost false, and
        // no shrink_cell.
        Uri uri = service.addRepostQueryParams(new Uri.Builder(), RepostPanelType.SharePanel, aweme("v1")).build();
        assertEquals("v1", uri.getQueryParameter("aweme_id"));
        assertEquals("1", uri.getQueryParameter("repost_status"));
        assertEquals("false", uri.getQueryParameter("can_repost"));
        assertEquals(null, uri.getQueryParameter("shrink_cell"));
        // The long press panel also adds shrink_cell=0.
        Uri longPress = service.addRepostQueryParams(new Uri.Builder(), RepostPanelType.LongPressPanel, aweme("v1")).build();
        assertEquals("0", longPress.getQueryParameter("shrink_cell"));
    }

    @Test
    public void refusedRepostIsTakenBackAndDeleteClearsIt() throws Exception {
        int sent = requests.size();
        service.publishRepost("refused", new RepostPublishCallback() {
            @Override
            public void onFirstRepost() {
            }

            @Override
            public void onSuccess() {
            }
        });
        // The status is 1 at once, before the server answers.
        assertEquals(1, service.getRepostStatus("refused", "test"));
        awaitRequests(sent + 1);
        // Polls up to 100 times at 20 ms (about 2 s), idling the main looper each time so the
        // failure handling posted there can run and reset the status to -1.
        for (int i = 0; i < 100 && service.getRepostStatus("refused", "test") != -1; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(-1, service.getRepostStatus("refused", "test"));

        // Records v4 as reposted in the feed repository's records only, with no entry in
        // RepostDataManager.
        FeedRepository.instance.getRepostRecords().setReposted("v4", false);
        boolean[] deleted = new boolean[1];
        // With no repost entry holding text, the delete completes at once with no dialog, calls
        // back, and the status returns to -1.
        service.deleteRepost2("v4", () -> deleted[0] = true, false);
        assertTrue(deleted[0]);
        assertEquals(-1, service.getRepostStatus("v4", "test"));
    }

    @Test
    public void repostWithCommentIsDeletedOnlyAfterConfirm() {
        // The signed-out user's id is null, so an entry without a uid is the user's own.
        RepostDataManager.instance.insertRepost("v5", new EachRepostStruct("r5", "v5", 5, user(null), "nice"), 0, false);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // An activity is pushed on the stack so the service has one to show its dialog on; it is
        // removed at the end.
        ActivityStack.sActivityStack.add(activity);
        boolean[] deleted = new boolean[1];
        service.deleteRepost2("v5", () -> deleted[0] = true, false);
        // After idling, deleted is still false, because the delete waits on the dialog.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(deleted[0]);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing the positive button confirms, and the delete callback then runs once the looper
        // is idled.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(deleted[0]);
        ActivityStack.sActivityStack.remove(activity);
    }

    @Test
    public void statusCountsOwnAndOthersReposts() {
        // Traced below: -1 with no reposts, 0 with one other user's repost, 1 once the user's own
        // is added, and 2 with a second other user's repost.
        assertEquals(-1, service.getRepostStatus("v3", "test"));
        RepostDataManager.instance.insertRepost("v3", new EachRepostStruct("r1", "v3", 1, user("other1"), null), 0, false);
        assertEquals(0, service.getRepostStatus("v3", "test"));
        FeedRepository.instance.getRepostRecords().setReposted("v3", false);
        assertEquals(1, service.getRepostStatus("v3", "test"));
        RepostDataManager.instance.insertRepost("v3", new EachRepostStruct("r2", "v3", 2, user("other2"), null), 0, false);
        assertEquals(2, service.getRepostStatus("v3", "test"));
    }

    @Test
    public void gateOffAddsNoParams() {
        JsonObject settings = new JsonObject();
        settings.addProperty("enable_repost", false);
        SettingsManager.getInstance().updateSettings(settings);
        Uri uri = service.addRepostQueryParams(new Uri.Builder(), RepostPanelType.SharePanel, aweme("v1")).build();
        // With the gate off the builder gets no parameters at all, so the query is null.
        assertEquals(null, uri.getQuery());
    }

    private static Aweme aweme(String aid) {
        Aweme aweme = new Aweme();
        aweme.aid = aid;
        return aweme;
    }

    private static User user(String uid) {
        User user = new User();
        user.uid = uid;
        return user;
    }

    /**
     * Waits up to 250 times 20 ms (about 5 s), then returns without failing, so a late request
     * shows up in the caller's next assertion.
     */
    private static void awaitRequests(int count) throws InterruptedException {
        for (int i = 0; i < 250 && requests.size() < count; i++) {
            Thread.sleep(20);
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // Reading stops at end of stream (-1) or on a read of 0, and the bytes are decoded as
        // UTF-8.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
