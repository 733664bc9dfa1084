/*
 * Checks the startup tasks and TaskDispatcher under Robolectric, where all three tests share
 * process-wide statics. The first test dispatches BaseInitTask, CommonPreloadTask,
 * TryDisableClassVerify and AppDispatchInitTask, then reads what they filled. That covers the
 * ColdStartUpAbTest singletons, NativeLibraryManager's loaded name, VersionCompatState's flag and
 * the shared launcher's application and delegate. The second test uses RecordingTask to show that
 * a MAIN task runs on the calling thread and a BACKGROUND task on another thread. The third checks
 * that a value from updateAbFromServer replaces the default on later reads, both as an int and as
 * a string.
 */
package com.talnenia.musically.go.whitelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.core.AppLauncher;
import app.core.AppLauncherHolder;
import app.core.ExecutableTask;
import app.core.NativeLibraryManager;
import app.core.TaskDispatcher;
import app.core.ThreadType;
import app.core.VersionCompatState;

import com.ss.android.ugc.aweme.lego.experiment.ColdStartUpAbTest;
import com.ss.android.ugc.aweme.lego.experiment.ColdStartUpAbTestMini;
import com.talnenia.musically.go.mini.MiniApplicationProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartupTasksTest {

    /** The attachBaseContext tasks, dispatched in MiniApplication's order. */
    @Test
    public void startupTasksPrepareTheLauncherAndTheirHolders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Taken from the static holder, so the tasks fill the same launcher instance that the
        // assertions below inspect.
        AppLauncher launcher = AppLauncherHolder.launcher;
        // An earlier test's app start in this run may have set it.
        ColdStartUpAbTest.INSTANCE.context = null;

        TaskDispatcher.dispatch(new BaseInitTask(app));
        TaskDispatcher.dispatch(new CommonPreloadTask(app));
        // The assertion on NativeLibraryManager.loadedLibraryName below expects "47.8.51" after
        // this dispatch with 470851.
        TaskDispatcher.dispatch(new TryDisableClassVerify(app, 470851));
        TaskDispatcher.dispatch(new AppDispatchInitTask(app, launcher));

        // Read with no waiting, so the tasks that set these values must have finished before
        // dispatch returned.
        assertSame(app, ColdStartUpAbTestMini.INSTANCE.context);
        assertEquals("47.8.51", NativeLibraryManager.loadedLibraryName);
        assertTrue(VersionCompatState.initialized);
        assertSame(app, launcher.application);
        assertTrue(launcher.delegate instanceof MiniApplicationProxy);

        // CommonPreloadTask is a BACKGROUND task: wait for the pool to reach it.
        long deadline = System.currentTimeMillis() + 5000;
        // Polls every 10 ms for up to 5 s; if time runs out, the assertSame below fails on a null
        // context instead of the loop hanging.
        while (ColdStartUpAbTest.INSTANCE.context == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertSame(app, ColdStartUpAbTest.INSTANCE.context);
    }

    @Test
    public void mainTasksRunInlineAndBackgroundTasksOnThePool() throws Exception {
        // Slot 0 is filled by the MAIN task and slot 1 by the BACKGROUND task.
        final Thread[] ranOn = new Thread[2];
        final CountDownLatch done = new CountDownLatch(1);
        TaskDispatcher.dispatch(new RecordingTask(ThreadType.MAIN, ranOn, 0, null));
        TaskDispatcher.dispatch(new RecordingTask(ThreadType.BACKGROUND, ranOn, 1, done));

        // Checked without waiting: the MAIN task must already have run on this thread when
        // dispatch returned.
        assertSame(Thread.currentThread(), ranOn[0]);
        // Only the background task counts the latch down, so this waits up to 5 s for it;
        // countDown happens-before await returns, which also makes ranOn[1] visible here.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotSame(Thread.currentThread(), ranOn[1]);
    }

    @Test
    public void coldStartAbValuesSurviveUntilTheNextRead() {
        ColdStartUpAbTestMini ab = ColdStartUpAbTestMini.INSTANCE;
        ab.context = RuntimeEnvironment.getApplication();

        // With no server value stored yet, the supplied default 7 comes back.
        assertEquals(7, ab.getAbValue("start_app_test_key", 7));
        ab.updateAbFromServer("start_app_test_key", 3);
        assertEquals(3, ab.getAbValue("start_app_test_key", 7));
        // Once 3 is stored, the string read also gives "3" and ignores its default "0".
        assertEquals("3", ab.getAbValue("start_app_test_key", "0"));
    }

    /**
     * Stores the thread that doWork ran on into ranOn[slot], and counts the latch down when one is
     * given. type() returns the ThreadType chosen for each instance, which the test relies on the
     * dispatcher using to pick the thread.
     */
    private static final class RecordingTask extends ExecutableTask {
        private final ThreadType threadType;
        private final Thread[] ranOn;
        private final int slot;
        private final CountDownLatch done;

        RecordingTask(ThreadType threadType, Thread[] ranOn, int slot, CountDownLatch done) {
            this.threadType = threadType;
            this.ranOn = ranOn;
            this.slot = slot;
            this.done = done;
        }

        @Override
        public void doWork() {
            ranOn[slot] = Thread.currentThread();
            if (done != null) {
                done.countDown();
            }
        }

        @Override
        public ThreadType type() {
            return threadType;
        }
    }
}
