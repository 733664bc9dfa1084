/*
 * Tests GeoBlockingInterceptor at the head of an InterceptorChain whose next interceptor always
 * throws an IOException wrapping an HttpException with a chosen code and retry count. Code -555
 * with retry count 2 must fetch a policy popup from the local server, show its title in an
 * AlertDialog, set popupShowing and still rethrow. Other codes or retry counts pass through with
 * no fetch. While popupShowing is set, a second drop fetches nothing. The server is shared by all
 * tests, and setUp clears the recorded queries and resets the static interceptor state.
 */
package com.ss.android.ugc.aweme.minilite.network.impl.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import app.core.ApiBaseUrl;
import app.core.HttpException;
import app.core.Interceptor;
import app.core.InterceptorChain;
import app.core.RawRequest;
import app.core.RawRequestBuilder;
import app.core.RetryState;

import com.sun.net.httpserver.HttpServer;
import com.tiktok.lite.go.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeoBlockingInterceptorTest {
    // One server for the class: UniversalPopupApi reads the base URL once.
    private static HttpServer server;
    /**
     * Static, because the handler of the single shared server writes here across tests; setUp
     * clears it.
     */
    private static final List<String> popupQueries = new CopyOnWriteArrayList<>();
    private static String baseUrl;
    // Held here: the interceptor keeps the activity only weakly.
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        popupQueries.clear();
        ApiBaseUrl.BASE_URL = startServer();
        // popupShowing is static and stays true after the first test's dialog, which would block
        // popups in later tests.
        GeoBlockingInterceptor.popupShowing = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GeoBlockingInterceptor.activityRef = new WeakReference<>(activity);
    }

    /**
     * Synchronized with a null check, so the server starts once and later calls return the same
     * base URL.
     */
    private static synchronized String startServer() throws IOException {
        if (server != null) {
            return baseUrl;
        }
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/tiktok/popup/dispatch/v1", exchange -> {
            // getQuery returns the decoded query, so the path parameter is checked as plain
            // "/aweme/v1/feed/".
            popupQueries.add(exchange.getRequestURI().getQuery());
            byte[] body = ("{\"status_code\":0,\"policy_notices\":[{\"title\":\"Not available\","
                    + "\"body\":\"This service is not available in your region\",\"business\":\"geo_us\"}]}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/aweme/v1/feed/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    /** The geo-blocking interceptor first, then a network layer that fails with the given error. */
    private void call(int code, int retryCount) {
        Interceptor failing = chain -> {
            RetryState state = new RetryState();
            state.retryCount = retryCount;
            // sneakyThrow throws the IOException without compiler checks, so the lambda needs no
            // throws clause to fit the interface.
            throw GeoBlockingInterceptorTest.<RuntimeException>sneakyThrow(
                    new IOException(new HttpException(new IOException("dropped"), code, state)));
        };
        RawRequestBuilder builder = new RawRequestBuilder();
        // The request URL decides the path the interceptor reports: here "/aweme/v1/feed/".
        builder.url = baseUrl + "aweme/v1/feed/";
        RawRequest request = builder.build();
        // Index 0 starts at the geo interceptor, which passes the request on to the failing one
        // and sees its exception come back.
        new InterceptorChain(0, Arrays.asList(GeoBlockingInterceptor.INSTANCE, failing), request, null).proceed(request);
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E sneakyThrow(Throwable e) throws E {
        throw (E) e;
    }

    @Test
    public void trafficControlDropShowsThePolicyPopupAndRethrows() throws Exception {
        try {
            // Code -555 with retry count 2 is the combination that triggers the popup.
            call(-555, 2);
            fail("the failure must reach the caller");
        } catch (Exception expected) {
            // The caller gets the original failure, whose cause is still the HttpException.
            assertTrue(expected.getCause() instanceof HttpException);
        }
        // The popup is fetched before the exception leaves call, since the query is already
        // recorded before the looper is idled; for code -555 the scene is 555.
        assertEquals(1, popupQueries.size());
        assertTrue(popupQueries.get(0).contains("path=/aweme/v1/feed/"));
        assertTrue(popupQueries.get(0).contains("scene=555"));

        // The dialog is only shown once the main looper runs.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(GeoBlockingInterceptor.popupShowing);
        assertEquals("Not available", ((TextView) dialog.findViewById(R.id.dqb)).getText().toString());

        // Once a popup is showing, a second drop fetches no other popup.
        try {
            call(-555, 2);
            fail();
        } catch (Exception expected) {
            // The count stays at 1: popupShowing blocks another fetch while still letting the
            // failure through.
            assertEquals(1, popupQueries.size());
        }
    }

    @Test
    public void otherFailuresAndRetryCountsPassThroughWithoutPopup() throws Exception {
        // The pairs are the right code with retry count 1, and another code with retry count 2;
        // neither may trigger the popup.
        for (int[] codeAndRetry : new int[][]{{-555, 1}, {-100, 2}}) {
            try {
                call(codeAndRetry[0], codeAndRetry[1]);
                fail();
            } catch (Exception expected) {
                // assertSame on the class proves the exact HttpException is passed through, not
                // wrapped again.
                assertSame(HttpException.class, expected.getCause().getClass());
            }
        }
        assertTrue(popupQueries.isEmpty());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void requestsPassThroughTheMiniApiClient() throws Exception {
        // Calls the popup API directly; it reaches the shared server because its base URL was read
        // once for the class.
        retrofit2.Response<UniversalPopupApi.PopupResponse> response = UniversalPopupApi.api.getUniversalPopup(java.util.Collections.singletonMap("scene", "check")).execute();
        assertEquals("geo_us", response.body().getPolicyNotices().get(0).business);
        assertEquals("scene=check", popupQueries.get(0));
    }
}
