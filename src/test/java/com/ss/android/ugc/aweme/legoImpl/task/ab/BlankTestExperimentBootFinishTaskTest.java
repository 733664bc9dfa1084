/*
 * Checks that the boot-finish step logs the blank_test_experiment event to AppLog. Earlier copies
 * of the event are removed first. Then the start runs, onFeedShown fires, and the test polls until
 * the event appears.
 */
package com.ss.android.ugc.aweme.legoImpl.task.ab;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.aweme.lego.Lego;

import java.util.concurrent.TimeUnit;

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
public class BlankTestExperimentBootFinishTaskTest {
    @After
    public void awaitStartTasks() throws Exception {
        LegoIdle.await();
    }

    @Test
    public void bootFinishLogsTheBlankTestExperiment() throws Exception {
        // Removing earlier copies means only this start's logging can pass the check; the removal
        // is done while holding AppLog.events' monitor.
        synchronized (AppLog.events) {
            AppLog.events.removeIf("blank_test_experiment"::equals);
        }
        ProxyApplication app = new ProxyApplication(RuntimeEnvironment.getApplication());
        app.attachBaseContext(RuntimeEnvironment.getApplication());
        app.onCreate();
        Lego.onFeedShown();
        // Up to 100 rounds, each a no-op on the background executor plus 20 ms, ending once the
        // event shows up.
        for (int i = 0; i < 100 && !AppLog.events.contains("blank_test_experiment"); i++) {
            Lego.backgroundExecutor.submit(() -> { }).get(5, TimeUnit.SECONDS);
            Thread.sleep(20);
        }
        assertTrue(AppLog.events.contains("blank_test_experiment"));
    }
}
