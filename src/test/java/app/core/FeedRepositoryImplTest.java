/*
 * Checks FeedRepositoryImpl against a loopback server that logs each request's method and URI and
 * returns the JSON body the test has set. loadFeed should POST to the feed path, send the
 * request's maxTime as max_cursor and map status_code, the items and max_cursor into FeedResponse.
 * refreshFeed should send both cursors as zero and turn a nonzero status_code into status 1.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FeedRepositoryImplTest {
    HttpServer server;
    final List<String> requests = new ArrayList<>();
    /**
     * Set by each test before its request; the handler reads it when the request arrives.
     */
    String body;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The JSON content type is set on every response, whatever body the test chose.
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // ApiBaseUrl is static, so each test's server replaces the base URL the repository uses.
        ApiBaseUrl.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void loadFeedReturnsThePageTheServerSends() {
        body = "{\"status_code\":0,\"has_more\":1,\"max_cursor\":5,\"aweme_list\":[{\"aweme_id\":\"a1\"},{\"aweme_id\":\"a2\"}]}";
        FeedRequest request = new FeedRequest(false, 2, 0, null, 118);
        // max_cursor in the query comes from this maxTime (9), not from the 5 the response
        // carries.
        request.maxTime = 9;
        FeedResponse response = new FeedRepositoryImpl().loadFeed(request);
        assertEquals(0, response.status);
        assertEquals("a2", response.list.items.get(1).aid);
        assertEquals(5, response.list.maxCursor);
        assertTrue(requests.get(0), requests.get(0).startsWith("POST /lite/v2/feed/fyp/?"));
        assertTrue(requests.get(0), requests.get(0).contains("max_cursor=9"));
    }

    @Test
    public void refreshStartsFromTheFirstPageAndServerErrorsFail() {
        body = "{\"status_code\":8,\"status_msg\":\"busy\"}";
        // Although maxTime is 9 and cursor is 4, the refresh query sends
        // max_cursor=0&min_cursor=0, and status_code 8 maps to status 1.
        FeedRequest request = new FeedRequest(false, 0, 1, null, 124);
        request.maxTime = 9;
        request.cursor = 4;
        FeedResponse response = new FeedRepositoryImpl().refreshFeed(request);
        assertEquals(1, response.status);
        assertTrue(requests.get(0), requests.get(0).contains("max_cursor=0&min_cursor=0"));
    }
}
