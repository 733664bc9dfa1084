/*
 * Checks that a call made through ApiClientFactory passes through the client interceptor chain
 * around the real HTTP exchange. setUp starts a loopback HttpServer on a free port, then runs
 * NetworkInitTask so the app-wide interceptors are in place before a client is built. The server
 * records each request's X-Chain header and answers one fixed JSON body with whatever status the
 * test has set. The test appends its own interceptor and makes one successful call and one failing
 * call. It then compares what the server received, what the interceptor saw and what the caller
 * got back.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Call;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientChainTest {
    public interface Api {
        @GET("/aweme/v1/item/")
        Call<Item> item();
    }

    public static class Item {
        String name;
    }

    HttpServer server;
    String base;
    /**
     * One entry per request in arrival order, null for a request without X-Chain, so index 0
     * belongs to the first call and index 1 to the second.
     */
    final List<String> chainHeaders = new ArrayList<>();
    /**
     * The handler reads this when it answers, so changing it between calls affects only later
     * responses; the body stays the same for every status.
     */
    int status = 200;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS choose a free port, which is read back below to build base.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            chainHeaders.add(exchange.getRequestHeaders().getFirst("X-Chain"));
            byte[] bytes = "{\"name\":\"first\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        AppContextManager.application = RuntimeEnvironment.getApplication();
        // The start's network init: TTNet's depend and the app-wide interceptors.
        new NetworkInitTask().run();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void aCallRunsTheClientInterceptorsInOrderAroundTheRequest() throws Exception {
        RetrofitClient client = ApiClientFactory.getRetrofitForUrl(base);
        List<Object> seenBodies = new ArrayList<>();
        // The interceptor adds X-Chain to a rebuilt copy of the request, so the server sees "seen"
        // only if it ran before the request left. It records response.body after proceed returns,
        // so it holds what the inner chain produced.
        client.clientInterceptors.add(chain -> {
            RawRequestBuilder builder = new RawRequestBuilder(chain.request);
            builder.headers.add(new HttpHeaderField("X-Chain", "seen"));
            Response<?> response = chain.proceed(builder.build());
            seenBodies.add(response.body);
            return response;
        });
        // SsInterceptor first, the app-wide ones (the geo-blocking one of the start among them), then ours.
        assertTrue(client.clientInterceptors.get(0) instanceof com.bytedance.ttnet.retrofit.SsInterceptor);
        assertTrue(client.clientInterceptors.contains(
                com.ss.android.ugc.aweme.minilite.network.impl.interceptor.GeoBlockingInterceptor.INSTANCE));

        // execute runs synchronously on this thread, so the server and interceptor lists are
        // already filled when the assertions read them.
        retrofit2.Response<Item> response = ApiClientFactory.getService(client, Api.class).item().execute();

        assertEquals("first", response.body().name);
        assertEquals("seen", chainHeaders.get(0));
        // assertSame shows that the interceptor and the caller hold one converted object, not two
        // separate parses.
        assertSame(response.body(), seenBodies.get(0));

        // A failed response reaches the interceptors with no converted body, and the caller gets the error body.
        status = 500;
        response = ApiClientFactory.getService(client, Api.class).item().execute();
        assertEquals(500, response.code());
        // Index 1 is the 500 call: the interceptor saw a null body, while errorBody still carries
        // the raw JSON the server sent.
        assertNull(seenBodies.get(1));
        assertEquals("{\"name\":\"first\"}", response.errorBody().string());
    }
}
