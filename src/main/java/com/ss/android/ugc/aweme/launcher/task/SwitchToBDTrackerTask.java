/*
 * Declares a main-thread startup task keyed "SwitchToBDTrackerTask" whose run body is empty. It
 * stores the constructor's Context in a field that run does not read. Unlike most tasks here it
 * has no shared INSTANCE.
 */
package com.ss.android.ugc.aweme.launcher.task;

import X.TriggerTypes;
import X.StartUpType;
import X.TriggerType;
import X.TaskType;
import X.LegoTask;

import android.content.Context;

public final class SwitchToBDTrackerTask implements LegoTask {
    /**
     * Set once by the constructor and not read by any shown method.
     */
    public final Context context;

    public SwitchToBDTrackerTask(Context context) {
        this.context = context;
    }

    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final String keyString() {
        return "SwitchToBDTrackerTask";
    }

    @Override
    public final int priority() {
        return 3;
    }

    /**
     * The parameter shadows the field of the same name, and neither is used.
     */
    @Override
    public final void run(Context context) {
    }

    @Override
    public final boolean serialExecute() {
        return false;
    }

    @Override
    public final StartUpType startUpType() {
        return StartUpType.ALL;
    }

    @Override
    public final int targetProcess() {
        return 1048575;
    }

    @Override
    public final TriggerType triggerType() {
        return TriggerTypes.of(this);
    }

    @Override
    public final TaskType type() {
        // Scheduled as a main-thread task.
        return TaskType.MAIN;
    }
}
