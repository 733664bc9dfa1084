/*
 * Checks that monitor reports made before AppMonitorInit.init are kept and delivered once init
 * runs. MonitorReporter.report hands work to reportExecutor. Before init, reports wait in
 * pendingTasks, and a large backlog ends up on disk, tracked by cachedTaskKeys. Each test sets its
 * own minSdkVersion so its reports are looked up under a separate id. It then calls init and
 * drains the executor before checking.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppMonitorInitTest {
    @Before
    public void setUp() {
        AppContextManager.application = RuntimeEnvironment.getApplication();
        AppContextManager.businessVersionInfo = new BusinessVersionInfo(470851, 470851, "47.8.51");
        AppContextManager.versionInfo = new VersionInfo(470851, "47.8.51");
    }

    /** Waits until the report executor has run everything queued (a queue full of reports may drop a marker task). */
    private static void drain() throws Exception {
        // Polls at most 100 times, 50 ms apart (about five seconds), until no task is active and
        // the queue is empty. The last sleep gives a task just taken off the queue time to finish.
        for (int i = 0; i < 100 && (MonitorReporter.reportExecutor.getActiveCount() > 0
                || !MonitorReporter.reportExecutor.getQueue().isEmpty()); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(50);
    }

    @Test
    public void reportsParkedBeforeInitReachTheMonitorAfterIt() throws Exception {
        // A distinct id per test keeps the two tests' reports apart in the shared static reporter.
        AppContextManager.minSdkVersion = 1340;
        MonitorReporter.report("parked_event", new JSONObject().put("k", 1));
        assertNull(SDKMonitorUtils.LB("1340"));
        assertEquals(1, MonitorReporter.pendingTasks.size());

        AppMonitorInit.init();
        drain();

        assertTrue(MonitorReporter.pendingTasks.isEmpty());
        assertTrue(SDKMonitorUtils.LB("1340").reports.get(0).contains("parked_event"));
        // Besides delivering the parked report, init registers three setting URLs for this id.
        assertEquals(3, SDKMonitorUtils.settingUrls.get("1340").size());
    }

    @Test
    public void twoHundredParkedReportsGoToDiskAndAreReplayedAtInit() throws Exception {
        AppContextManager.minSdkVersion = 1233;
        // After draining, all 200 reports are off the in-memory list and each has a disk key,
        // which init then replays and clears.
        for (int i = 0; i < 200; i++) {
            MonitorReporter.report("spilled_event", new JSONObject().put("i", i));
        }
        drain();
        assertTrue(MonitorReporter.pendingTasks.isEmpty());
        assertEquals(200, MonitorReporter.cachedTaskKeys.size());

        AppMonitorInit.init();
        drain();

        assertTrue(MonitorReporter.cachedTaskKeys.isEmpty());
        assertTrue(SDKMonitorUtils.LB("1233").reports.get(0).contains("spilled_event"));
    }
}
