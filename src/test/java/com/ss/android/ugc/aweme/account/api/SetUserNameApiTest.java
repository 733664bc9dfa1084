/*
 * Records each request as its method, URI and body, and answers every request with the JSON in
 * body, which the test swaps before each call. The API comes from the app's RetrofitFactory for
 * the base URL just set, and its calls return bolts Tasks.
 */
package com.ss.android.ugc.aweme.account.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.core.ApiBaseUrl;

import bolts.Task;

import com.ss.android.ugc.aweme.account.login.v2.network.CheckUserNameResponse;
import com.ss.android.ugc.aweme.account.login.v2.network.CommitUserNameResponse;
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;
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

/** The user name endpoints, against a server on this machine named by the ApiBaseUrl setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SetUserNameApiTest {
    private HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * Volatile because the handler thread reads what the test thread writes; it starts empty.
     */
    private volatile String body = "";
    private SetUserNameApi api;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks the system for a free port on localhost.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The whole request body is read before answering; for a GET it is empty, which leaves
            // a trailing space in the record.
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + sent);
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        ApiBaseUrl.BASE_URL = "http://localhost:" + server.getAddress().getPort() + "/";
        // Built after BASE_URL is set, so the service targets this run's server.
        api = RetrofitFactory.getInstance().create(ApiBaseUrl.BASE_URL).retrofit.create(SetUserNameApi.class);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void checkIsAQueryAndRegisterAFormPost() throws Exception {
        body = "{\"status_code\":2150,\"status_msg\":\"taken\"}";
        Task<CheckUserNameResponse> check = api.checkUserName("lite.user");
        // waitForCompletion blocks until the task has a result, so the next change to body can't
        // reach this call.
        check.waitForCompletion();
        assertEquals(2150, check.getResult().status_code);
        assertEquals("taken", check.getResult().status_msg);

        body = "{\"status_code\":0}";
        Task<CommitUserNameResponse> commit = api.setUserName("lite.user");
        commit.waitForCompletion();
        assertEquals(0, commit.getResult().status_code);

        // The check is a GET carrying the name as the unique_id query parameter, and its empty
        // body leaves the trailing space.
        assertEquals("GET /aweme/v1/unique/id/check/?unique_id=lite.user ", requests.get(0));
        // Registering is a form POST with login_name in the body; startsWith allows for anything
        // that follows it.
        assertTrue(requests.get(1), requests.get(1).startsWith("POST /passport/login_name/register/ login_name=lite.user"));
    }
}
