/*
 * Checks OtherProfileViewModel.loadUser against a local server that answers user detail with uid
 * 142 and a log_pb impr_id, and fails with 500 for user_id=77. The first test fetches a user,
 * checks the bound fields, the request flag and the exact query, then shows that a second view
 * model for the same uid is served from the Profile cache of UserCacheRegistry with no new
 * request. The second test shows that a failed fetch ends the request and binds nothing. awaitUser
 * polls the LiveData while idling the main looper.
 */
package com.ss.android.ugc.aweme.minilite.homepage.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import app.core.ApiBaseUrl;
import app.core.CacheType;
import app.core.UserCacheRegistry;
import app.core.UserId;

import com.ss.android.ugc.aweme.minilite.profile.model.User;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OtherProfileViewModelTest {
    private HttpServer server;
    /**
     * Filled by server threads and read by the test thread, so a copy-on-write list is used; the
     * size checks count every request made.
     */
    private final List<String> queries = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/lite/v2/user/detail/other/", exchange -> {
            // The query is recorded before the failure branch, so failed requests are counted too.
            queries.add(exchange.getRequestURI().getRawQuery());
            if (exchange.getRequestURI().getRawQuery().contains("user_id=77")) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            // Every successful answer carries uid 142, whatever id was asked for.
            byte[] body = ("{\"status_code\":0,\"user\":{\"uid\":\"142\",\"nickname\":\"Ann\"},"
                    + "\"log_pb\":{\"impr_id\":\"imp-1\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ApiBaseUrl.BASE_URL = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Returns null if no user is bound within about five seconds, 500 tries of 10 ms each.
     */
    private static User awaitUser(OtherProfileViewModel model) throws InterruptedException {
        for (int i = 0; i < 500 && model.userLiveData.getValue() == null; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return model.userLiveData.getValue();
    }

    @Test
    public void fetchesTheUserThenServesItFromTheCache() throws Exception {
        OtherProfileViewModel model = new OtherProfileViewModel();
        // The user id carries the uid and a sec uid, with null in the third place.
        model.loadUser(new UserId("142", "sec-1", null));
        User user = awaitUser(model);
        assertNotNull(user);
        assertEquals("Ann", user.nickname);
        // requestId is expected to be copied from log_pb.impr_id in the response.
        assertEquals("imp-1", user.requestId);
        // After the response, requestState.enabled is false, which marks the request as ended.
        assertFalse(model.requestState.enabled);
        // The missing unique id is left out of the query.
        assertEquals("sec_user_id=sec-1&user_id=142", queries.get(0));

        // The fetched user is cached: a second screen for the same id binds it without a request.
        for (int i = 0; i < 500 && UserCacheRegistry.caches.get(CacheType.Profile).get("142") == null; i++) {
            Thread.sleep(10);
        }
        OtherProfileViewModel second = new OtherProfileViewModel();
        // Only the uid is given here. The value is read right after loadUser with no wait, so a
        // cache hit binds the user synchronously, and the query count stays at 1.
        second.loadUser(new UserId("142", null, null));
        assertEquals("Ann", second.userLiveData.getValue().nickname);
        assertEquals(1, queries.size());
    }

    @Test
    public void aFailedFetchBindsNothingAndEndsTheRequest() throws Exception {
        OtherProfileViewModel model = new OtherProfileViewModel();
        model.loadUser(new UserId("77", null, null));
        // enabled turns true as soon as loadUser starts, before any response arrives.
        assertTrue(model.requestState.enabled);
        for (int i = 0; i < 500 && model.requestState.enabled; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(model.requestState.enabled);
        // The 500 leaves userLiveData unset while still clearing the request flag.
        assertNull(model.userLiveData.getValue());
    }
}
