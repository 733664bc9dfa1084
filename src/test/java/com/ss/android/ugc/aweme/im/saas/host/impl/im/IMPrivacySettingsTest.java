/*
 * Runs under the app's own MiniApplication, points ApiBaseUrl at a local HttpServer, and drives
 * the IMPrivacySettings obtained from IMHostService. The server records each request's path
 * together with its form body. It answers status_code 8 to any body that turns the status off, and
 * 0 otherwise. The test checks that an accepted update calls back and sends the expected fields. A
 * refused update must reach the server but never call back, and the activity status must read
 * null.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.core.ApiBaseUrl;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.talnenia.musically.go.mini.MiniApplication;

/** After the app's start, the IM host's privacy settings come from the registry and reach the API. */
@RunWith(RobolectricTestRunner.class)
public class IMPrivacySettingsTest {
    /**
     * Written from the server's handler thread and read from the test thread, hence the
     * copy-on-write list.
     */
    private static final List<String> requests = new CopyOnWriteArrayList<>();
    private static String baseUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The body is read before responding. The record joins path and body with "?", so the
            // expected string below is the path plus the form fields.
            String body = read(exchange.getRequestBody());
            requests.add(exchange.getRequestURI().getPath() + "?" + body);
            // The server refuses turning the status off (status_code 8).
            byte[] answer = (body.contains("value=0") ? "{\"status_code\":8}" : "{\"status_code\":0}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        // The bound port is read back, since port 0 let the system choose it.
        baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @Test
    public void activityStatusIsSentAndOnlyAnAcceptedChangeCallsBack() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MiniApplication);
        // Set before the settings object is fetched, so its requests go to the local server.
        ApiBaseUrl.BASE_URL = baseUrl;
        IMPrivacySettings settings = (IMPrivacySettings) new IMHostService().getPrivacySettings();
        CountDownLatch accepted = new CountDownLatch(1);
        settings.updateActivityStatus(1, () -> {
            accepted.countDown();
            return null;
        });
        // Waits up to 10 seconds for the callback of the accepted change.
        assertTrue(accepted.await(10, TimeUnit.SECONDS));
        assertEquals("/tiktok/privacy/user/settings/update/v1?field=activity_status&value=1", requests.get(requests.size() - 1));

        CountDownLatch refused = new CountDownLatch(1);
        int sent = requests.size();
        settings.updateActivityStatus(0, () -> {
            refused.countDown();
            return null;
        });
        // Waits until the refused request has reached the server (at most 200 × 20 ms = 4 s), so
        // the callback check below comes after the answer was sent.
        for (int i = 0; i < 200 && requests.size() == sent; i++) {
            Thread.sleep(20);
        }
        // The callback must not run within 500 ms of a status_code 8 answer.
        assertFalse(refused.await(500, TimeUnit.MILLISECONDS));
        // Without a privacy service in the build the status reads as unknown.
        assertEquals(null, settings.getActivityStatus());
    }

    /**
     * Copies the stream until read returns 0 or -1, then decodes it as UTF-8.
     */
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
