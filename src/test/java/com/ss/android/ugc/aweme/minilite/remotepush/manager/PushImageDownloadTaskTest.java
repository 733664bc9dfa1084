/*
 * Tests that PushImageDownloadTask fetches a push image over HTTP and records a result for each
 * image in its JSON result. A local HttpServer serves a small PNG at one path and a bodiless 404
 * at another, and counts the hits on the 404 path. setUp clears the task's static downloadApi so
 * each run builds its client against this run's server port. The test then checks the success
 * flags, the retry counts and the error message after every attempt has failed.
 */
package com.ss.android.ugc.aweme.minilite.remotepush.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushImageDownloadTaskTest {
    private HttpServer server;
    /**
     * Counts requests to the 404 path, so the test can see how many attempts were made: the first
     * argument 3 yields 3 hits.
     */
    private final AtomicInteger missingHits = new AtomicInteger();
    private String base;

    @Before
    public void setUp() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encodes a real 2x2 bitmap as PNG, so the served bytes decode as an image and not as
        // arbitrary data.
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] image = png.toByteArray();
        // Port 0 lets the system pick a free port, so base is built from the bound port after
        // start.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/push/large.png", exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        server.createContext("/push/missing.png", exchange -> {
            missingHits.incrementAndGet();
            // A length of -1 sends the 404 with no response body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
        // downloadApi is static and outlives a test, so clearing it stops a client bound to an
        // earlier server's port from being reused.
        PushImageDownloadTask.downloadApi = null;
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void downloadsTheImageAndRecordsEachFailedAttempt() throws Exception {
        PushImageDownloadTask task = new PushImageDownloadTask();
        // error_msg starts empty, so after the failures the message begins with the download scene
        // prefix checked below.
        task.result = new JSONObject().put("error_msg", "");
        // The client is built from the first image URL, which is no base URL.
        assertNotNull(task.downloadImage(3, "large", base + "/push/large.png"));
        assertEquals(1, task.result.getInt("large_download_result"));
        // A success on the first attempt records 0 retries.
        assertEquals(0, task.result.getInt("large_retry_time"));

        assertNull(task.downloadImage(3, "small", base + "/push/missing.png"));
        // Three hits for the argument 3 means every allowed attempt reached the server before the
        // task gave up.
        assertEquals(3, missingHits.get());
        assertEquals(0, task.result.getInt("small_download_result"));
        // retry_time counts only the attempts after the first, so 3 attempts give 2.
        assertEquals(2, task.result.getInt("small_retry_time"));
        assertTrue(task.result.getString("error_msg").startsWith("error_scene_download: "));
    }
}
