/*
 * Starts the app under Robolectric against a local HTTP server and checks that the start graph
 * loads the privacy restriction and user settings into PrivacySettingsStore only for a logged-in
 * user. Each test registers a proxy account service that has a fixed login state and captures the
 * login listeners it is given. The logged-out test then fires that listener's onLogin to drive the
 * deferred load.
 */
package com.ss.android.ugc.aweme.compliance.privacy.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import X.LoginStateHolder;
import X.PrivacySettingsStore;
import X.ProxyApplication;
import X.ServiceRegistry;

import android.app.Application;

import app.AccountStateListener;
import app.core.ApiBaseUrl;
import app.core.ServiceLocator;

import com.ss.android.ugc.aweme.account_api.IAccountService;
import com.ss.android.ugc.aweme.lego.Lego;
import com.ss.android.ugc.aweme.lego.LegoIdle;
import com.sun.net.httpserver.HttpServer;

import common.LoginStateListener;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The boot-finish task of the start graph loads the privacy settings of a logged-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivacySettingsInitTaskTest {
    private HttpServer server;
    /**
     * Request paths the server saw, written from its handler thread, hence the copy-on-write list.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final List<LoginStateListener> listeners = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        // The store is static, so a previous test's values must be cleared, or the wait below
        // would end at once.
        PrivacySettingsStore.restriction = null;
        PrivacySettingsStore.userSettings = null;
        // Port 0 lets the system pick a free port, and the chosen port is read back into BASE_URL.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            paths.add(path);
            String body = "{}";
            if (path.equals("/tiktok/privacy/setting/restriction/v1")) {
                body = "{\"status_code\":0,\"privacy_restriction\":{\"account\":{\"private_account\":{\"show_type\":1}}}}";
            } else if (path.equals("/tiktok/privacy/user/settings/v2")) {
                body = "{\"status_code\":0,\"privacy_settings\":{\"comment\":1}}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        ApiBaseUrl.BASE_URL = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() throws Exception {
        // Waiting for idle work first keeps tasks from the app start from reaching a stopped
        // server or a removed account service.
        LegoIdle.await();
        server.stop(0);
        ServiceLocator.instance.serviceMap.remove(IAccountService.class);
    }

    private void registerAccount(boolean loggedIn) {
        // LoginStateHolder keeps the account service it first finds for the rest of the JVM, and this test's start
        // may be the first to ask: it is to keep the app's own, not the stand-in below (a later test's logged-out
        // user would stay logged in).
        assertNotNull(LoginStateHolder.instance);
        IAccountService account = (IAccountService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IAccountService.class}, (proxy, method, args) -> {
                    // isLogin answers the fixed state and addLoginListener is recorded; every
                    // other boolean method answers false and everything else answers null.
                    if (method.getName().equals("isLogin")) {
                        return loggedIn;
                    }
                    if (method.getName().equals("addLoginListener") && args[0] instanceof AccountStateListener) {
                        listeners.add((LoginStateListener) args[0]);
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        ServiceRegistry.register(IAccountService.class, () -> account);
    }

    private static void waitForStore() throws Exception {
        // Polls every 10 ms for up to 500 rounds, about five seconds, and returns quietly on
        // timeout so the assertions report the failure.
        for (int i = 0; i < 500 && (PrivacySettingsStore.restriction == null || PrivacySettingsStore.userSettings == null); i++) {
            Thread.sleep(10);
        }
    }

    private void startApp() throws Exception {
        ProxyApplication app = new ProxyApplication(RuntimeEnvironment.getApplication());
        app.attachBaseContext(RuntimeEnvironment.getApplication());
        app.onCreate();
        // Signals the feed as shown, then waits for idle work, so the tasks scheduled after those
        // points have run before the checks.
        Lego.onFeedShown();
        LegoIdle.await();
    }

    @Test
    public void bootFinishLoadsConfigAndDataOfALoggedInUser() throws Exception {
        registerAccount(true);
        startApp();
        waitForStore();
        // show_type 1 from the restriction response is read back through getRestrictionItem, and
        // userSettings keeps the privacy_settings object as raw JSON text.
        assertEquals(Integer.valueOf(1), Integer.valueOf(PrivacySettingsStore.getRestrictionItem(0, "private_account").showType));
        assertEquals("{\"comment\":1}", PrivacySettingsStore.userSettings);
        assertEquals(1, listeners.size());
    }

    @Test
    public void aLoggedOutStartLoadsNothingUntilTheUserLogsIn() throws Exception {
        registerAccount(false);
        startApp();
        // A logged-out start sends no restriction request, yet still registers one login listener.
        assertFalse(paths.contains("/tiktok/privacy/setting/restriction/v1"));
        assertNull(PrivacySettingsStore.restriction);
        assertEquals(1, listeners.size());

        // Calling onLogin on the captured listener starts the same loads a logged-in start makes.
        listeners.get(0).onLogin();
        waitForStore();
        assertNotNull(PrivacySettingsStore.getRestrictionItem(0, "private_account"));
        assertEquals("{\"comment\":1}", PrivacySettingsStore.userSettings);
    }
}
