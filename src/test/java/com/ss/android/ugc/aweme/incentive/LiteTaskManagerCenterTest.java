/*
 * Checks LiteTaskManagerCenter without Android. When enabled, startTasks yields one
 * TaskController, which a later initController keeps and stopTasks stops. When not enabled, no
 * controller appears. Because the controller may be set after startTasks returns, the tests wait
 * before checking.
 */
package com.ss.android.ugc.aweme.incentive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import X.TaskController;

import org.junit.Test;

public class LiteTaskManagerCenterTest {
    /**
     * Polls every 10 ms for up to about 2 seconds. It returns quietly if the controller never
     * appears, so the assertion after it reports the failure.
     */
    private static void awaitController(LiteTaskManagerCenter center) throws InterruptedException {
        for (int i = 0; i < 200 && center.taskController == null; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void startingAnEnabledCenterCreatesOneControllerThatStopStops() throws InterruptedException {
        LiteTaskManagerCenter center = new LiteTaskManagerCenter();
        center.enabled = true;
        center.startTasks();
        awaitController(center);
        TaskController controller = center.taskController;
        assertNotNull(controller);
        // Calling initController again keeps the controller already made.
        center.initController();
        assertSame(controller, center.taskController);

        center.stopTasks();
        assertFalse(controller.isRunning());
    }

    @Test
    public void aDisabledCenterCreatesNoController() throws InterruptedException {
        LiteTaskManagerCenter center = new LiteTaskManagerCenter();
        center.startTasks();
        // A fixed wait gives any later start time to happen before checking that nothing was made.
        Thread.sleep(100);
        assertNull(center.taskController);
    }
}
