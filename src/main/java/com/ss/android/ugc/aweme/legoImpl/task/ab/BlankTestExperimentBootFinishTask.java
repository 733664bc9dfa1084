/*
 * Boot-finish task whose run calls BlankTestExperimentLogger.logAll with the tag "base-lite". The
 * other methods return fixed scheduling values.
 */
package com.ss.android.ugc.aweme.legoImpl.task.ab;

import X.LegoTask;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;

public final class BlankTestExperimentBootFinishTask implements LegoTask {
    public static final BlankTestExperimentBootFinishTask instance = new BlankTestExperimentBootFinishTask();

    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final String keyString() {
        return "BlankTestExperimentBootFinishTask";
    }

    @Override
    public final int priority() {
        return 3;
    }

    @Override
    public final void run(Context context) {
        BlankTestExperimentLogger.INSTANCE.logAll("base-lite");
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
        // Unlike the MAIN-type tasks in this package, this one is scheduled as BOOT_FINISH, so the
        // logging happens in the boot-finish phase.
        return TaskType.BOOT_FINISH;
    }
}
