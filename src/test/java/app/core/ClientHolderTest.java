/*
 * Checks that, once MainActivity has started, requests built by RetrofitFactory carry the
 * interceptors of the client that NetworkInitializer.clientHolder holds. A loopback server records
 * the headers of calls to the signed path only. Api declares three signature headers and one
 * ordinary header. The test makes one synchronous call and expects the three signature headers to
 * have been dropped before sending, while x-keep arrives unchanged.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;
import com.sun.net.httpserver.HttpServer;
import com.talnenia.musically.go.mini.MainActivity;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.http.GET;

/** After the start, the app's requests go out on TTNet's client as ClientHolder builds it, interceptors included. */
@RunWith(RobolectricTestRunner.class)
public class ClientHolderTest {
    public interface Api {
        @retrofit2.http.Headers({"x-metasec-sign: s", "x-metasec-bypass-ttnet-features: 1", "x-gorgon: g", "x-keep: k"})
        @GET("/aweme/v1/signed/")
        Call<String> signed();
    }

    HttpServer server;
    /**
     * Copy-on-write because the server's handler thread adds entries while the test thread reads
     * them.
     */
    final List<com.sun.net.httpserver.Headers> received = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Only the signed path is recorded, so any other request made to this server leaves
            // received alone and index 0 is the test's call.
            if (exchange.getRequestURI().getPath().equals("/aweme/v1/signed/")) {
                received.add(exchange.getRequestHeaders());
            }
            // The fixed length 2 is the byte length of the "{}" body written below.
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("{}".getBytes());
            }
        });
        server.start();
        // Set before the activity starts, so both the startup and the test's call use the loopback
        // server.
        ApiBaseUrl.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void theSignatureHeadersAreStrippedOnTheWayOut() throws Exception {
        // setup().visible() takes the activity through create, start and resume and attaches its
        // window, which runs the startup that fills the client holder.
        Robolectric.buildActivity(MainActivity.class).setup().visible().get();

        RetrofitFactory.getInstance().build(ApiBaseUrl.BASE_URL).retrofit.create(Api.class).signed().execute();

        assertNotNull(NetworkInitializer.clientHolder.client);
        com.sun.net.httpserver.Headers headers = received.get(0);
        assertNull(headers.getFirst("x-metasec-sign"));
        assertNull(headers.getFirst("x-metasec-bypass-ttnet-features"));
        assertNull(headers.getFirst("x-gorgon"));
        // x-keep arriving while the other three are missing shows that headers are removed by
        // name, not all at once.
        assertEquals("k", headers.getFirst("x-keep"));
    }
}
