/*
 * Calls the friend search of ToolsFriendsApi's real implementation against a local HTTP server
 * that answers every path with one canned page. It checks both the parsed page and the request
 * line the server recorded.
 */
package com.ss.android.ugc.aweme.creativetool.friends.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.core.ApiBaseUrl;

import bolts.Task;

import com.ss.android.ugc.aweme.creativetool.friends.model.SearchUserResult;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The mention page's friend search, against a server on this machine named by the ApiBaseUrl setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToolsFriendsApiTest {
    private HttpServer server;
    /**
     * The handler runs on the server's thread, so the request log is a synchronized list.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port, and BASE_URL is then pointed at it so the API's requests land
        // here.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            // Two users, cursor 20 and has_more true; the assertions below read these fields back.
            byte[] bytes = ("{\"status_code\":0,\"user_list\":[{\"type\":1},{\"type\":2}],\"cursor\":20,"
                    + "\"has_more\":true,\"input_keyword\":\"ann\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        ApiBaseUrl.BASE_URL = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void searchIsAQueryAndReadsThePage() throws Exception {
        // service is lazy, and its value is cast to RealFriendsApi so searchFriends can be called
        // directly.
        ToolsFriendsApi.RealFriendsApi api = (ToolsFriendsApi.RealFriendsApi) ToolsFriendsApi.service.getValue();
        Task<SearchUserResult> search = api.searchFriends("ann", 20, 0, 1, "publish_mention", 1);
        search.waitForCompletion();
        SearchUserResult result = search.getResult();
        assertEquals(2, result.users.size());
        assertEquals(20, result.cursor);
        assertTrue(result.hasMore);
        assertEquals("ann", result.keyword);
        // keyword, count, cursor and type come from the first four arguments and go in the query
        // of a GET. startsWith leaves room for the later parameters, and the request itself is the
        // failure message.
        assertTrue(requests.get(0), requests.get(0).startsWith("GET /aweme/v1/discover/search/?keyword=ann&count=20&cursor=0&type=1"));
    }
}
