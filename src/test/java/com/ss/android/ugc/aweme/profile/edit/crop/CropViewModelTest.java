/*
 * Checks that CropViewModel.commitAvatarUri sends the avatar URI to the user commit endpoint and
 * throws when the server refuses it. A local server, started once for the class, records each
 * request as path plus "?" plus the form body. It answers 500 when the body names the refused
 * avatar. ApiBaseUrl.BASE_URL is pointed at that server before any test runs, so the call reaches
 * it.
 */
package com.ss.android.ugc.aweme.profile.edit.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import app.core.ApiBaseUrl;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CropViewModelTest {
    /**
     * The server thread appends while the test thread reads, so the list has to be safe for
     * concurrent use.
     */
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String body = read(exchange.getRequestBody());
            // The form body is joined after "?", so one string shows the path and the posted
            // parameters together.
            requests.add(exchange.getRequestURI().getPath() + "?" + body);
            byte[] answer = "{\"status_code\":0}".getBytes(StandardCharsets.UTF_8);
            // The server refuses the avatar "refused".
            exchange.sendResponseHeaders(body.contains("avatar_uri=refused") ? 500 : 200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        ApiBaseUrl.BASE_URL = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @Test
    public void avatarUriIsCommittedAndARefusalThrows() {
        assertNotNull(CropViewModel.commitAvatarUri("tos/avatar1"));
        // The "/" in the URI is form-encoded as %2F. The last entry is read because the list is
        // shared for the whole class.
        assertEquals("/aweme/v1/commit/user/?avatar_uri=tos%2Favatar1", requests.get(requests.size() - 1));
        try {
            CropViewModel.commitAvatarUri("refused");
            fail("a refused commit must throw");
        } catch (Exception expected) {
            // the request's error is rethrown to the caller
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reading stops at end of stream (-1); the > 0 test also ends the loop on a read of 0.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        // The bytes are decoded as UTF-8.
        return out.toString("UTF-8");
    }
}
