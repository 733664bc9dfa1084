/*
 * Runs ProxyApplication through the Application lifecycle in a Robolectric test. It checks that
 * onCreate runs the main-process start tasks at once, and that the dual-user event is logged only
 * after the feed is shown and background work has run.
 */
package X;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.core.TaskDispatcher;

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

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProxyApplicationTest {
    @After
    public void awaitStartTasks() throws Exception {
        // Waits for start tasks still running, so they cannot log events or change shared state
        // during the next test.
        LegoIdle.await();
    }

    @Test
    public void onCreateRunsTheStartUpGraphInTheMainProcess() throws Exception {
        // An earlier test's start may have logged it already, and its boot may have finished; this start's has not.
        synchronized (AppLog.events) {
            AppLog.events.removeIf("is_dual_user"::equals);
        }
        Lego.taskRegistry.get(TriggerType.TASK_BOOT_FINISH).stop();
        ProxyApplication app = new ProxyApplication(RuntimeEnvironment.getApplication());
        // The calls follow the platform order: before attach, attach, then onCreate; isReady stays
        // false until onCreate.
        app.beforeAttachBaseContext();
        app.attachBaseContext(RuntimeEnvironment.getApplication());
        assertFalse(app.isReady());
        app.onCreate();
        // InitTaskManager is a MAIN task of the main process: it ran during onCreate.
        assertTrue(TaskDispatcher.getInstance().initialized);
        assertSame(ExecutorProvider.getExecutor(), TaskDispatcher.getInstance().executor);
        assertTrue(ColdStartCheck.isColdStart());
        assertTrue(app.isReady());
        // DualUserDetectingTask waits for boot finish, then logs off the main thread.
        assertFalse(AppLog.events.contains("is_dual_user"));
        // Showing the feed is what triggers boot finish, which lets the waiting task run.
        Lego.onFeedShown();
        // An empty task, awaited for at most 5 s, lets work already queued on the background
        // executor get its turn.
        Lego.backgroundExecutor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        // The event is logged off the main thread, so the test polls for up to 50 × 20 ms = 1 s.
        for (int i = 0; i < 50 && !AppLog.events.contains("is_dual_user"); i++) {
            Thread.sleep(20);
        }
        assertTrue(AppLog.events.contains("is_dual_user"));
    }
}
