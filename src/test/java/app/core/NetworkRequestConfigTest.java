/*
 * Sends real HTTP requests to a local JDK HttpServer to see which network clients add the common
 * query params. The server records each request URI and its Feed-cache header, and answers every
 * path with the body video. setUp initializes networking through NetworkInitTask and puts an
 * app_name event param. The test then compares a feed-cache download with a request from a default
 * Retrofit client.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.net.Uri;

import X.EventUtils;

import com.ss.android.ugc.aweme.minilite.feed.model.cache.helper.MiniLiteFeedCacheUtils;
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkRequestConfigTest {
    HttpServer server;
    String base;
    /**
     * Request URIs and Feed-cache header values are appended once per request, so the same index
     * refers to the same request in both lists.
     */
    final List<String> uris = new ArrayList<>();
    final List<String> feedCacheHeaders = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port on the loopback address; the chosen port is read
        // back when base is built.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            uris.add(exchange.getRequestURI().toString());
            // getFirst yields null when the header is absent, which is what the second request
            // expects.
            feedCacheHeaders.add(exchange.getRequestHeaders().getFirst("Feed-cache"));
            byte[] bytes = "video".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        AppContextManager.application = RuntimeEnvironment.getApplication();
        new NetworkInitTask().run();
        // app_name is the marker for common params: whether it appears in a request's query shows
        // whether that client added them.
        EventUtils.put("app_name", "musically_go");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void miniClientsPutTheCommonParamsOnRequestsUnlessTheirDefaultSettingsAreOff() throws Exception {
        // The feed cache's download client: its own header interceptor, no common params.
        retrofit2.Response<okhttp3.ResponseBody> download = MiniLiteFeedCacheUtils.executeDownload(base + "obj/v.mp4?br=1");
        assertEquals("video", download.body().string());
        // The download client sets its own Feed-cache header, does not add app_name, and keeps the
        // caller's br=1 query as written.
        assertEquals("Cache-video", feedCacheHeaders.get(0));
        assertNull(Uri.parse(uris.get(0)).getQueryParameter("app_name"));
        assertEquals("1", Uri.parse(uris.get(0)).getQueryParameter("br"));

        // A default mini client adds them.
        MiniLiteFeedCacheUtils.VideoDownloadApi api = RetrofitFactory.getInstance().createRetrofitBuilder(base)
                .build().retrofit.create(MiniLiteFeedCacheUtils.VideoDownloadApi.class);
        // A service built from the factory's default builder, called with the same path and br
        // param, gets app_name added and sends no Feed-cache header.
        api.download("obj/v.mp4", Collections.singletonMap("br", "1")).execute();
        assertEquals("musically_go", Uri.parse(uris.get(1)).getQueryParameter("app_name"));
        assertNull(feedCacheHeaders.get(1));
    }
}
