/*
 * Sends requests through a client from RetrofitFactory to a local server that records each
 * request's method and URI. A test interceptor added at the end captures each request's
 * RequestExtra tag. The test checks that the old following and block paths are rewritten to
 * relation endpoints, that the following request gains a lite_flow_schedule query while keeping
 * its own, that block goes out as POST, and which timeouts each request carries.
 */
package com.ss.android.ugc.aweme.net;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import app.core.AppContextManager;
import app.core.NetworkInitTask;
import app.core.NetworkRequestConfig;
import app.core.RequestExtra;

import com.ss.android.ugc.aweme.minilite.feed.model.cache.helper.MiniLiteFeedCacheUtils;
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's TTNet interceptors (path switch, then timeouts) on a mini client built after the network init. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppInterceptorsTest {
    HttpServer server;
    /**
     * Entries look like "GET /path?query" and are kept in arrival order, so index 0 is the first
     * call below.
     */
    final List<String> received = new ArrayList<>();
    /**
     * Tags are collected in call order, so tags.get(i) belongs to received.get(i).
     */
    final List<RequestExtra> tags = new ArrayList<>();

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void oldPathsGoToTheirNewEndpointsAndEachRequestGetsItsTimeouts() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            // The length 2 matches the "ok" body written next.
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("ok".getBytes());
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The application is set before the init task runs, so the task finds it in place.
        AppContextManager.application = RuntimeEnvironment.getApplication();
        new NetworkInitTask().run();
        NetworkRequestConfig config = RetrofitFactory.getInstance().createRetrofitBuilder(base);
        // Added after the app's interceptors, so it sees the request after the path switch and
        // after the timeouts were put into its tag.
        config.interceptors.add(chain -> {
            tags.add((RequestExtra) chain.request.tag);
            return chain.proceed(chain.request);
        });
        // VideoDownloadApi serves as a generic call that takes a path and a query map, which lets
        // the test hit any path.
        MiniLiteFeedCacheUtils.VideoDownloadApi api = config.build().retrofit.create(MiniLiteFeedCacheUtils.VideoDownloadApi.class);

        api.download("lite/v2/user/following/list/", Collections.singletonMap("count", "1")).execute();
        api.download("aweme/v1/user/block/", Collections.emptyMap()).execute();
        api.download("aweme/v1/feed/", Collections.emptyMap()).execute();

        // substring(4) strips the 4 characters "GET " and leaves the URI, e.g. "GET
        // /lite/v2/relation/following/list/?count=1&..." becomes
        // "/lite/v2/relation/following/list/?count=1&...".
        Uri following = Uri.parse(received.get(0).substring(4));
        assertEquals("/lite/v2/relation/following/list/", following.getPath());
        assertEquals("new", following.getQueryParameter("lite_flow_schedule"));
        assertEquals("1", following.getQueryParameter("count"));
        // Splitting on "?" drops the query and keeps the method and path, so the check shows the
        // block call now goes out as POST to the relation path.
        assertEquals("POST /lite/v2/relation/block/", received.get(1).split("\\?")[0]);
        // The feed keeps its path (the FYP route is off) and gets the feed read timeout, no connect timeout.
        assertEquals("GET /aweme/v1/feed/", received.get(2).split("\\?")[0]);
        // The following request gets 15000 ms for both connect and read.
        assertEquals(15000L, tags.get(0).connectTimeout);
        assertEquals(15000L, tags.get(0).readTimeout);
        // A connect timeout of 0 means the interceptor set none for the feed.
        assertEquals(0L, tags.get(2).connectTimeout);
        assertEquals(15000L, tags.get(2).readTimeout);
    }
}
