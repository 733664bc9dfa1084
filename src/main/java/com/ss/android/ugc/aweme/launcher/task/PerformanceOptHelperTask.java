package com.ss.android.ugc.aweme.launcher.task;

import X.GsonOptConfig;
import X.LaunchTask;
import X.TaskConfig;
import X.TaskTrigger;

import android.content.Context;

import com.bytedance.keva.KevaImpl;
import com.ss.android.ugc.aweme.lego.LegoTask$_CC;

public final class PerformanceOptHelperTask implements LaunchTask {
    @Override
    public String getTaskAlias() {
        return getTaskName();
    }

    @Override
    public String getTaskName() {
        return getClass().getSimpleName();
    }

    @Override
    public int getPriority() {
        return 3;
    }

    @Override
    public TaskConfig config() {
        return LegoTask$_CC.$default$config(this);
    }

    @Override
    public final TaskTrigger type() {
        return TaskTrigger.BACKGROUND;
    }

    @Override
    public int targetProcess() {
        return 1048575;
    }

    @Override
    public final void run(Context context) {
        // Copies the stored Gson optimisation flag into GsonOptConfig during background launch. A
        // missing value gives 0.
        GsonOptConfig.optFlag = KevaImpl.getRepo("GSON_REFLECT_OPT", 1).getInt("GSON_OPT", 0);
    }
}
