/*
 * Checks that running the config task fills only those shared PiaGlobals slots that are still
 * empty. A monitor set beforehand survives. Context, settings and task runner get filled. A second
 * run keeps the runner the first run made.
 */
package com.ss.android.ugc.aweme.spark.pia;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import X.DefaultMonitor;
import X.PiaGlobals;
import X.PiaSettings;
import X.TaskRunner;

import app.core.AppHolder;

import com.bytedance.pia.core.spi.api.IPiaConfigTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PiaConfigTaskTest {

    @Test
    public void configTaskFillsOnlyTheEmptyPiaSlots() {
        // The test expects the task's context to equal the Robolectric application, so AppHolder
        // is pointed at it before the run.
        AppHolder.application = RuntimeEnvironment.getApplication();
        DefaultMonitor earlier = new DefaultMonitor();
        PiaGlobals.monitor = earlier;
        // Clearing the runner makes it a slot the task must fill, unlike the monitor set just
        // above.
        PiaGlobals.taskRunner = null;

        IPiaConfigTask task = PiaConfigTask.getInstance(false);
        assertTrue(task instanceof PiaConfigTask);
        task.run();

        assertSame(RuntimeEnvironment.getApplication(), PiaGlobals.context);
        assertSame(earlier, PiaGlobals.monitor);
        assertSame(PiaSettings.INSTANCE, PiaGlobals.settings);
        TaskRunner<?> runner = PiaGlobals.taskRunner;
        assertNotNull(runner);
        // The runner is captured before this second run, so assertSame proves the slot is filled
        // once and never replaced.
        task.run();
        assertSame(runner, PiaGlobals.taskRunner);
    }
}
