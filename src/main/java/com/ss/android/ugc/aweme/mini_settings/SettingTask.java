/*
 * A start-up task whose run body is empty, so running it changes no state. Its other methods
 * return fixed values that the graph reads: key SettingTask, priority 0, serialExecute false,
 * process 1, and background type.
 */
package com.ss.android.ugc.aweme.mini_settings;

import X.LegoTask;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;

/**
 * The mini app's settings request queued after the full AB fallback request. The first commit has
 * no body for it, so it runs nothing.
 */
public final class SettingTask implements LegoTask {
    @Override
    public String key() {
        // Delegates to keyString, so both accessors always report the same name.
        return keyString();
    }

    @Override
    public String keyString() {
        return "SettingTask";
    }

    @Override
    public int priority() {
        return 0;
    }

    @Override
    public void run(Context context) {
    }

    @Override
    public boolean serialExecute() {
        return false;
    }

    @Override
    public int targetProcess() {
        return 1;
    }

    @Override
    public TaskType type() {
        return TaskType.BACKGROUND;
    }

    @Override
    public TriggerType triggerType() {
        return TriggerTypes.of(this);
    }
}
