/*
 * Creates and starts a ProxyApplication around the Robolectric application, runs the idle tasks,
 * and waits for an "idle_task_launch" event on the EventBus. The subscriber is removed in finally
 * so it cannot count events from other tests.
 */
package com.ss.android.ugc.aweme.hybridkit.runtime;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ss.android.ugc.aweme.lego.Lego;
import com.ss.android.ugc.aweme.lego.LegoIdle;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import X.EventBus;
import X.EventSubscriber;
import X.ProxyApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonIdleTaskTest {
    @After
    public void drain() throws Exception {
        LegoIdle.await();
    }

    @Test
    public void idleTimePostsTheIdleTaskLaunchEvent() throws Exception {
        AtomicInteger events = new AtomicInteger();
        EventSubscriber subscriber = event -> events.incrementAndGet();
        EventBus.subscribe("idle_task_launch", subscriber);
        try {
            ProxyApplication app = new ProxyApplication(RuntimeEnvironment.getApplication());
            app.attachBaseContext(RuntimeEnvironment.getApplication());
            app.onCreate();
            Lego.runIdleTasks();
            // Polls up to 100 rounds. Each round submits an empty task to the background executor,
            // waits up to 5 seconds for it, then sleeps 20 ms, giving posted idle work time to
            // run.
            for (int i = 0; i < 100 && events.get() == 0; i++) {
                Lego.backgroundExecutor.submit(() -> { }).get(5, TimeUnit.SECONDS);
                Thread.sleep(20);
            }
            // At least one event is required; a higher count still passes.
            assertTrue(events.get() >= 1);
        } finally {
            EventBus.unsubscribe("idle_task_launch", subscriber);
        }
    }
}
