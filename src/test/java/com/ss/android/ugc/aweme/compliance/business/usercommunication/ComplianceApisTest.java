/*
 * Runs the compliance network calls against a JDK HttpServer on a free local port that records
 * each request as method plus URI and answers with the current status and body. Each test sets
 * status and body, makes the call, then waits on a one-slot box that its callback fills.
 */
package com.ss.android.ugc.aweme.compliance.business.usercommunication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.UserCommunicationConfig;
import app.core.ApiBaseUrl;

import bolts.Task;

import com.ss.android.ugc.aweme.compliance.api.model.CmplRespForEncrypt;
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.ComplianceApiImpl;
import com.sun.net.httpserver.HttpServer;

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

/** The compliance APIs talk to a server on this machine, named by the ApiBaseUrl setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ComplianceApisTest {
    private HttpServer server;
    /**
     * Synchronized because the handler adds entries from the server's thread while the test reads
     * them.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * volatile because the handler thread reads what the test thread last wrote; the defaults are
     * 200 and an empty body.
     */
    private volatile int status = 200;
    private volatile String body = "";

    @Before
    public void startServer() throws Exception {
        // Port 0 asks the system for any free port, which is read back to build the base URL.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of 0, as with the empty default body, makes HttpServer send chunked
            // encoding rather than a fixed length.
            exchange.sendResponseHeaders(status, bytes.length);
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

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms each time so that callbacks
     * posted to the main thread can run, and gives up after about five seconds with the box still
     * null.
     */
    private static void waitFor(Object[] box) throws InterruptedException {
        for (int i = 0; i < 500 && box[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void popupDispatchForSceneReturnsRawJson() throws Exception {
        body = "{\"popup\":1}";
        UserCommunicationServiceImpl service = new UserCommunicationServiceImpl();
        service.init(new UserCommunicationConfig());
        Object[] result = new Object[1];
        // The callback gets the scene number and the raw response body, and joining them checks
        // both at once.
        service.requestUniversalPopupForScene(3, Collections.singletonMap("source", "feed"), (scene, json) -> {
            result[0] = scene + ":" + json;
            return null;
        });
        waitFor(result);
        assertEquals("3:{\"popup\":1}", result[0]);
        // The first request must be a GET to the dispatch path with the scene and the given map as
        // query parameters; on failure the message shows the actual request.
        assertTrue(requests.get(0), requests.get(0).startsWith("GET /tiktok/popup/dispatch/v1?"));
        assertTrue(requests.get(0).contains("scene=3") && requests.get(0).contains("source=feed"));
    }

    @Test
    public void popupCallbackFailureGivesNull() throws Exception {
        // A 500 from the server reaches the callback as a null response, which is recorded as the
        // string null.
        status = 500;
        UserCommunicationServiceImpl service = new UserCommunicationServiceImpl();
        service.init(new UserCommunicationConfig());
        Object[] result = new Object[1];
        service.requestUniversalPopup(Collections.singletonMap("k", "v"), response -> {
            result[0] = response == null ? "null" : response;
            return null;
        });
        waitFor(result);
        assertEquals("null", result[0]);
        assertEquals("POST /tiktok/popup/callback/v1", requests.get(0));
    }

    @Test
    public void complianceSettingsPostReturnsEncryptedSettings() throws Exception {
        body = "{\"status_code\":0,\"cmpl_enc\":\"E1\"}";
        Task<CmplRespForEncrypt> task = new ComplianceApiImpl().setComplianceSettings("{\"a\":1}");
        // The task is waited on directly for up to 10 seconds, without idling the main looper.
        assertTrue(task.waitForCompletion(10, TimeUnit.SECONDS));
        assertNull(task.getError());
        assertEquals("E1", task.getResult().cmplEnc);
        // The settings JSON is sent URL-encoded in the query string of the POST.
        assertEquals("POST /aweme/v1/cmpl/set/settings/?settings=%7B%22a%22%3A1%7D", requests.get(0));
    }
}
