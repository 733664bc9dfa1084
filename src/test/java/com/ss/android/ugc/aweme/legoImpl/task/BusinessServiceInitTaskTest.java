/*
 * Checks that the LegoTask returned by the registered IHybridKitService runs exactly once after
 * the start and the feed-shown signal. A dynamic proxy for the service goes into ServiceLocator's
 * map, then the start runs, Lego.onFeedShown fires, and the test polls the background executor for
 * a counted run.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import app.core.ServiceLocator;
import app.core.ServiceWrapper;

import com.ss.android.ugc.aweme.lego.Lego;
import com.ss.android.ugc.aweme.spark.api.IHybridKitService;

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

import X.LegoTask;
import X.ProxyApplication;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BusinessServiceInitTaskTest {
    @After
    public void unregister() throws Exception {
        LegoIdle.await();
        // The map is static, so the entry is removed once this start's tasks are idle.
        ServiceLocator.instance.serviceMap.remove(IHybridKitService.class);
    }

    @Test
    public void bootFinishRunsTheHybridKitInitTask() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        LegoTask initTask = new LegoTask() {
            public String key() { return keyString(); }
            public String keyString() { return "HybridKitInit"; }
            public int priority() { return 3; }
            public void run(Context context) { runs.incrementAndGet(); }
            public boolean serialExecute() { return false; }
            public int targetProcess() { return 1048575; }
            public TaskType type() { return TaskType.BACKGROUND; }
            // The releasing trigger comes from TriggerTypes' rule for this task rather than being
            // fixed here.
            public TriggerType triggerType() { return TriggerTypes.of(this); }
        };
        // Every method except getInitTask returns null, so anything else the start calls on the
        // service gets null.
        Object service = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {IHybridKitService.class},
                (proxy, method, args) -> method.getName().equals("getInitTask") ? initTask : null);
        ServiceLocator.instance.serviceMap.put(IHybridKitService.class,
                Collections.synchronizedSet(new LinkedHashSet<>(Collections.singleton(new ServiceWrapper<>(service)))));
        ProxyApplication app = new ProxyApplication(RuntimeEnvironment.getApplication());
        app.attachBaseContext(RuntimeEnvironment.getApplication());
        app.onCreate();
        Lego.onFeedShown();
        // Each round waits for a no-op on the background executor and then 20 ms. It stops at the
        // first run or after 100 rounds, which is about two seconds plus the waits.
        for (int i = 0; i < 100 && runs.get() == 0; i++) {
            Lego.backgroundExecutor.submit(() -> { }).get(5, TimeUnit.SECONDS);
            Thread.sleep(20);
        }
        // Exactly one run is required, so the task must not be released twice by the start and the
        // feed-shown call.
        assertEquals(1, runs.get());
    }
}
