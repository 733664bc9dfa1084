/*
 * Runs an HTTP server on the loopback address and points the app's API base URL at it before each
 * test starts the app. The handler records each path with its query and picks its reply by scene.
 * The fetch helper turns the service's asynchronous callback into a return value through a
 * blocking queue. tearDown stops the server, so each test gets a fresh port.
 */
package com.bytedance.touchpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import X.FetchCallback;
import X.ServiceRegistry;

import app.core.ApiBaseUrl;

import com.bytedance.touchpoint.api.model.TouchPointsResponse;
import com.bytedance.touchpoint.api.touchpoint.ITouchPointModuleService;
import com.sun.net.httpserver.HttpServer;
import com.talnenia.musically.go.mini.MainActivity;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After the app's start, a touch point fetch asks the server's launch plan and answers with it or an error. */
@RunWith(RobolectricTestRunner.class)
public class TouchPointFetchTest {
    HttpServer server;
    /**
     * Written by the server's handler threads and read by the test thread, hence the thread-safe
     * list.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Receives either the response or the error from each fetch callback, and lets the test block
     * until one arrives.
     */
    final LinkedBlockingQueue<Object> answers = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            // Stored as path plus query so the assertion can match scene=1 on the launch plan
            // path; a request without a query is recorded with the text null after the question
            // mark.
            requests.add(exchange.getRequestURI().getPath() + "?" + query);
            // Scene 2 has no plan: the server answers with a failing status code.
            String body = "scene=2".equals(query) ? "{\"status_code\":8}"
                    : "{\"status_code\":0,\"touch_points\":[{}],\"task_events\":[]}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        ApiBaseUrl.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private Object fetch(ITouchPointModuleService service, int scene) throws Exception {
        service.fetchTouchPointData(scene, new FetchCallback() {
            @Override
            public void onSuccess(TouchPointsResponse response) {
                answers.add(response);
            }

            @Override
            public void onError(Throwable error) {
                answers.add(error);
            }
        });
        // Waits at most ten seconds; on timeout poll returns null and the checks that follow fail.
        return answers.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void aFetchAnswersWithTheServersTouchPointsOrAnError() throws Exception {
        // Starting the main activity runs the app's startup, after which the registry can supply
        // the service.
        Robolectric.buildActivity(MainActivity.class).setup().get();
        ITouchPointModuleService service = ServiceRegistry.getService(ITouchPointModuleService.class, false);

        Object plan = fetch(service, 1);
        assertTrue(requests.contains("/tiktok/touchpoint/user/launchplan/get/v1/?scene=1"));
        // The canned reply holds one empty touch point object, so the list has size one.
        assertEquals(1, ((TouchPointsResponse) plan).touchPoints.size());

        // For scene 2 the server answers HTTP 200 with status 8, and the service reports this
        // through onError as an IllegalStateException.
        assertTrue(fetch(service, 2) instanceof IllegalStateException);
    }
}
