/*
 * Background launch task that copies a persisted Gson optimisation flag into a static config field
 * when the task runs.
 */
package com.ss.android.ugc.aweme.launcher.task;

import X.GsonOptConfig;
import X.LegoTask;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;

import com.bytedance.keva.KevaImpl;

/**
 * Its key is the simple class name, so renaming the class changes the task's key.
 */
public final class PerformanceOptHelperTask implements LegoTask {
    @Override
    public String key() {
        return keyString();
    }

    @Override
    public String keyString() {
        return getClass().getSimpleName();
    }

    @Override
    public int priority() {
        return 3;
    }

    @Override
    public boolean serialExecute() {
        return false;
    }

    @Override
    public TriggerType triggerType() {
        return TriggerTypes.of(this);
    }

    @Override
    public final TaskType type() {
        return TaskType.BACKGROUND;
    }

    @Override
    public int targetProcess() {
        return 1048575;
    }

    @Override
    public final void run(Context context) {
        // Reads int "GSON_OPT" from the "GSON_REFLECT_OPT" repository, falling back to 0 when
        // nothing is stored, and overwrites GsonOptConfig.optFlag with the result.
        GsonOptConfig.optFlag = KevaImpl.getRepo("GSON_REFLECT_OPT", 1).getInt("GSON_OPT", 0);
    }
}
