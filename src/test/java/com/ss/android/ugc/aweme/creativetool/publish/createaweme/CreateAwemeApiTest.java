/*
 * Builds CreateAwemeApi through RetrofitFactory against a local HTTP server and publishes a
 * two-field form. It checks the share URL parsed from the reply and the exact request the server
 * recorded.
 */
package com.ss.android.ugc.aweme.creativetool.publish.createaweme;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.core.ApiBaseUrl;

import bolts.Task;

import com.ss.android.ugc.aweme.creativetool.model.CreateAwemeResponse;
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Publishing a video, against a server on this machine named by the ApiBaseUrl setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreateAwemeApiTest {
    private HttpServer server;
    /**
     * Synchronized because the server's handler thread adds to it.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // readAllBytes takes the whole form body before the reply is sent.
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + sent);
            // Every path gets the same reply; only share_url is checked, read into shareUrl.
            byte[] bytes = "{\"status_code\":0,\"aweme\":{\"aweme_id\":\"71\",\"share_url\":\"https://t/71\"}}"
                    .getBytes(StandardCharsets.UTF_8);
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
    public void publishPostsTheFormAndReadsTheNewVideo() throws Exception {
        // Retrofit is built on BASE_URL, which startServer has already pointed at the local
        // server.
        CreateAwemeApi api = RetrofitFactory.getInstance().build(ApiBaseUrl.BASE_URL).retrofit.create(CreateAwemeApi.class);
        Map<String, String> form = new LinkedHashMap<>();
        form.put("video_id", "v1");
        form.put("text", "hi");
        Task<CreateAwemeResponse> task = api.createAweme(form);
        // This wait has no timeout, so the test blocks until the call completes or fails.
        task.waitForCompletion();
        assertEquals("https://t/71", task.getResult().aweme.shareUrl);
        // The form keeps insertion order from the LinkedHashMap, plain values are sent as written,
        // and the path ends in a slash.
        assertEquals("POST /aweme/v1/create/aweme/ video_id=v1&text=hi", requests.get(0));
    }
}
