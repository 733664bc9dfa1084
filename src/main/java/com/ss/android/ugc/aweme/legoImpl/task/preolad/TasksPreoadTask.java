/*
 * Runs a fixed range of numbered preload tasks in ascending index order through one shared
 * instance, only when a global preload switch is on.
 */
package com.ss.android.ugc.aweme.legoImpl.task.preolad;

import X.PreloadSwitch;
import X.PreloadTask;
import X.TaskRunner;

public final class TasksPreoadTask extends PreloadTask {
    public static final TasksPreoadTask INSTANCE = new TasksPreoadTask();

    @Override
    public final void preloadTasks() {
        // When the switch is off, the method returns before any task runs.
        if (!PreloadSwitch.isEnabled()) return;
        // Runs tasks 0..122 except 69, 93 and 94; a failing task does not stop the rest.
        for (int index = 0; index < 123; index++) {
            if (index == 69 || index == 93 || index == 94) {
                continue;
            }
            try {
                TaskRunner.runTask(index);
            } catch (Throwable t) {
                // ignored
            }
        }
    }

}
