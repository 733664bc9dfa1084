/*
 * Serves one fixed feed JSON from a local HttpServer and fetches it through FeedApi with
 * GsonOptConfig.optFlag set to 1. The result is compared with what plain Gson reflection builds
 * from the same text. Writing both models back through plain Gson checks every field at once. The
 * spot checks cover fields whose JSON names differ from their Java names. tearDown resets the flag
 * and stops the server so later tests run with the default.
 */
package com.ss.android.ugc.aweme.gsonopt;

import static org.junit.Assert.assertEquals;

import X.GsonOptConfig;

import android.app.Application;

import app.core.ApiBaseUrl;

import bolts.Task;

import com.google.gson.Gson;
import com.ss.android.ugc.aweme.minilite.feed.data.bean.FeedItemList;
import com.ss.android.ugc.aweme.minilite.feed.model.network.FeedApi;
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A feed page fetched while GSON_OPT is on is read by the generated readers into the model Gson's reflection gives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OptFeedParseTest {
    /**
     * The fixture mixes the cases a reader must handle: explicit nulls, an unknown object with a
     * nested array, nested objects and lists, booleans and numbers, at both page and item level.
     */
    private static final String FEED = "{\"has_more\":1,\"min_time\":10,\"max_cursor\":30,\"cursor\":null,\"rid\":\"r1\","
            + "\"status_code\":0,\"log_pb\":{\"impr_id\":\"i1\"},\"unknown\":{\"a\":[1,2]},"
            + "\"aweme_list\":[{\"aweme_id\":\"a1\",\"music\":{\"title\":\"Song\",\"id\":7,\"is_original\":true,"
            + "\"cover_thumb\":{\"uri\":\"c1\"}},\"log_pb\":{\"impr_id\":\"i2\"},\"item_duet\":null,\"item_react\":1,\"author\":{\"uid\":\"u1\",\"nickname\":\"Nick\",\"bold_fields\":[\"nickname\"],"
            + "\"can_message_follow_status_list\":[0,2],\"follower_status\":null,\"avatarUrl\":\"http://img/a\"},"
            + "\"video\":{\"duration\":1500,\"real_duration\":1480,\"has_watermark\":true,\"download_addr\":{\"uri\":\"d1\"},"
            + "\"bit_rate\":[{\"gear_name\":\"540p\",\"bit_rate\":800000,\"play_addr\":{\"uri\":\"p1\"}}]}}]}";
    private HttpServer server;

    @After
    public void tearDown() {
        // optFlag is static, so it is reset after every test whether the test passed or not.
        GsonOptConfig.optFlag = 0;
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void optReadersGiveTheReflectiveModel() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the base URL.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = FEED.getBytes(StandardCharsets.UTF_8);
            // The body length is known up front, so the response is sent with a fixed content
            // length.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // BASE_URL is a static, shared value; it is pointed at this server before the API is
        // created from it.
        ApiBaseUrl.BASE_URL = "http://localhost:" + server.getAddress().getPort() + "/";
        // The flag is switched on before the API is created and the request is made, so this fetch
        // goes through the generated readers.
        GsonOptConfig.optFlag = 1;
        FeedApi api = RetrofitFactory.getInstance().create(ApiBaseUrl.BASE_URL).retrofit.create(FeedApi.class);

        Task<FeedItemList> task = api.fetchRecommendFollowV2(0, 1, 6, 0, null, null, null, null, null, null, null, null,
                null, null, null);
        // Blocks the test thread until the fetch has finished.
        task.waitForCompletion();
        FeedItemList opt = task.getResult();
        FeedItemList plain = new Gson().fromJson(FEED, FeedItemList.class);

        // Both models, written back through plain Gson, must give the same JSON, so any field the
        // generated readers miss or read differently shows up here.
        assertEquals(new Gson().toJson(plain), new Gson().toJson(opt));
        // min_time (10) in the JSON is read back through getMinCursor.
        assertEquals(10, opt.getMinCursor());
        assertEquals("Nick", opt.getItems().get(0).author.nickname);
        assertEquals(800000, opt.getItems().get(0).video.bitRate.get(0).bitRate);
        // music.title is read into musicName.
        assertEquals("Song", opt.getItems().get(0).music.musicName);
        // The item's own log_pb (i2) is kept apart from the page-level one (i1).
        assertEquals("i2", opt.getItems().get(0).logPb.imprId);
    }
}
