/*
 * Starts a local HttpServer that records the raw query and answers with one user profile. It
 * builds IMContactNetworkApi through RetrofitFactory against that server and calls the suspend
 * method getUsersByUids from Java with runBlocking. The test checks which query parameters the
 * three arguments become and that the reply parses into the profile model. The server is stopped
 * in finally even when an assertion fails.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.im.contact;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ss.android.ugc.aweme.im.saas.host.impl.im.contact.data.api.IMContactNetworkApi;
import com.ss.android.ugc.aweme.im.saas.host.impl.im.contact.model.UserProfileResponse;
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IMContactNetworkApiTest {
    @Test
    public void getUsersByUidsSendsQueryAndParsesProfiles() throws Exception {
        AtomicReference<String> query = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path is served; HttpServer answers 404 for any other path.
        server.createContext("/tiktok/v1/im/user/profile/", exchange -> {
            query.set(exchange.getRequestURI().getRawQuery());
            byte[] body = "{\"users\":[{\"im_user_profile\":{\"user_id\":42,\"nick_name\":\"kai\"}}]}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            IMContactNetworkApi api = RetrofitFactory.getInstance()
                    .createBuilder("http://127.0.0.1:" + server.getAddress().getPort() + "/").build()
                    .retrofit.create(IMContactNetworkApi.class);
            // From Java, a suspend function takes a Continuation as its last parameter.
            // runBlocking supplies it and blocks until the call returns, giving the result as
            // Object, hence the cast.
            UserProfileResponse response = (UserProfileResponse) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> api.getUsersByUids("42,43", "im_avatar", true, continuation));
            // The comma in "42,43" may arrive percent-encoded as %2C, so it is decoded before
            // comparing; the boolean argument is sent as "true".
            assertEquals("user_ids=42,43&source=im_avatar&need_fans_tags=true", query.get().replace("%2C", ","));
            assertEquals(42L, response.getUsers().get(0).getImUserBaseInfo().userId);
        } finally {
            server.stop(0);
        }
    }
}
