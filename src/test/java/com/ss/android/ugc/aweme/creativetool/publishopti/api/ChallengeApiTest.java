/*
 * Calls the hashtag suggestion of ChallengeApi's real implementation against a local HTTP server.
 * It checks the count of parsed suggestions and the exact form that is posted. The server drains
 * each request body, records the method, URI and form, and answers every path with a two-entry
 * suggestion list.
 */
package com.ss.android.ugc.aweme.creativetool.publishopti.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.core.ApiBaseUrl;

import bolts.Task;

import com.ss.android.ugc.aweme.creativetool.publishnative.model.SearchSugChallengeResult;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The hashtag suggestion of the publish page, against a server on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChallengeApiTest {
    private HttpServer server;
    /**
     * Synchronized because the handler thread writes it while the test thread reads it.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream form = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(form);
            }
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + form.toString("UTF-8"));
            // Two empty objects in sug_list are enough to check the length of the list parsed into
            // items.
            byte[] bytes = "{\"status_code\":0,\"sug_list\":[{},{}]}".getBytes(StandardCharsets.UTF_8);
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
    public void hashtagSuggestionPostsKeywordAndSource() throws Exception {
        // apiService is lazy, and its value is cast to RealChallengeApi to reach
        // searchSugChallenge.
        ChallengeApi.RealChallengeApi api = (ChallengeApi.RealChallengeApi) ChallengeApi.apiService.getValue();
        Task<SearchSugChallengeResult> task = api.searchSugChallenge("cat", "challenge_create");
        // Bounded to ten seconds so a stuck call fails rather than blocks.
        assertTrue(task.waitForCompletion(10, TimeUnit.SECONDS));
        assertNull(task.getError());
        assertEquals(2, task.getResult().items.size());
        // The keyword and source arguments are sent, in that order, as a POST form rather than in
        // the query.
        assertEquals("POST /aweme/v1/search/challengesug/ keyword=cat&source=challenge_create", requests.get(0));
    }
}
