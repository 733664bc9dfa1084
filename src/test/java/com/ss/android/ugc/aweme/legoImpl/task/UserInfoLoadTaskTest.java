/*
 * Checks that the app start asks the account service to load the user. A dynamic proxy for
 * IAccountService counts loadUser calls and is put in ServiceLocator's map. After the start, the
 * test polls the background executor until a load is counted.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.core.ServiceLocator;
import app.core.ServiceWrapper;

import com.ss.android.ugc.aweme.account_api.IAccountService;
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
public class UserInfoLoadTaskTest {
    @After
    public void unregister() throws Exception {
        LegoIdle.await();
        // The entry is removed only after Lego is idle, so late tasks from this start still find
        // it.
        ServiceLocator.instance.serviceMap.remove(IAccountService.class);
    }

    @Test
    public void theStartLoadsTheAccountUser() throws Exception {
        AtomicInteger loads = new AtomicInteger();
        Object service = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {IAccountService.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("loadUser")) {
                        loads.incrementAndGet();
                    }
                    // A proxy that returns null from a boolean method makes the call throw
                    // NullPointerException, so those methods answer false and all others get null.
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        ServiceLocator.instance.serviceMap.put(IAccountService.class,
                Collections.synchronizedSet(new LinkedHashSet<>(Collections.singleton(new ServiceWrapper<>(service)))));
        ProxyApplication app = new ProxyApplication(RuntimeEnvironment.getApplication());
        app.attachBaseContext(RuntimeEnvironment.getApplication());
        app.onCreate();
        // Polling stops at the first counted load or after 100 rounds.
        for (int i = 0; i < 100 && loads.get() == 0; i++) {
            Lego.backgroundExecutor.submit(() -> { }).get(5, TimeUnit.SECONDS);
            Thread.sleep(20);
        }
        assertTrue(loads.get() >= 1);
    }
}
