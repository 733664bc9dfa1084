/*
 * Checks that the app start starts the sandbox service once the consent service reports that
 * consent was given. Two dynamic proxies go into ServiceLocator's map: one answers
 * hasPassedConsent with true, and the other counts calls to start. After the start, the test polls
 * the background executor until a start is counted, and it removes both entries once Lego is idle.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.core.ServiceLocator;
import app.core.ServiceWrapper;

import com.ss.android.ugc.aweme.compliance.api.services.consent.ITpcConsentService;
import com.ss.android.ugc.aweme.compliance.sandbox.api.SandboxTpswService;
import com.ss.android.ugc.aweme.lego.Lego;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.ss.android.ugc.aweme.lego.LegoIdle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import X.ProxyApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiteInitFireBaseTest {
    @After
    public void unregister() throws Exception {
        LegoIdle.await();
        ServiceLocator.instance.serviceMap.remove(ITpcConsentService.class);
        ServiceLocator.instance.serviceMap.remove(SandboxTpswService.class);
    }

    /**
     * Replaces any entry for the type with a synchronized one-element set of one ServiceWrapper,
     * the same shape the other tests put in the map.
     */
    private static void register(Class<?> type, Object service) {
        ServiceLocator.instance.serviceMap.put(type,
                Collections.synchronizedSet(new LinkedHashSet<>(Collections.singleton(new ServiceWrapper<>(service)))));
    }

    @Test
    public void theStartStartsTheSandboxOnceConsentWasGiven() throws Exception {
        AtomicInteger starts = new AtomicInteger();
        // Only hasPassedConsent gets an answer; every other method returns null.
        register(ITpcConsentService.class, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ITpcConsentService.class},
                (proxy, method, args) -> method.getName().equals("hasPassedConsent") ? Boolean.TRUE : null));
        register(SandboxTpswService.class, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SandboxTpswService.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("start")) {
                        starts.incrementAndGet();
                    }
                    return null;
                }));
        ProxyApplication app = new ProxyApplication(RuntimeEnvironment.getApplication());
        app.attachBaseContext(RuntimeEnvironment.getApplication());
        app.onCreate();
        // Up to 100 rounds, each a no-op on the background executor plus a 20 ms sleep, stopping
        // as soon as a start is seen.
        for (int i = 0; i < 100 && starts.get() == 0; i++) {
            Lego.backgroundExecutor.submit(() -> { }).get(5, TimeUnit.SECONDS);
            Thread.sleep(20);
        }
        // The check is at least once, not exactly once, so repeated start calls still pass.
        assertTrue(starts.get() >= 1);
    }
}
