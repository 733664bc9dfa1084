/*
 * Describes a LegoTask that is a background, non-serial task with priority 0. Its targetProcess
 * returns 1, and its run method is empty.
 */
package com.ss.android.ugc.aweme.performance.abkey.task;

import X.LegoTask;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;

/**
 * Background task run after an AB response in AB key cache mode 1. The first commit has no body
 * for it (no AB key cache in the tree), so it runs nothing.
 */
public final class ABKeyCacheBackgroundTask implements LegoTask {
    @Override
    public String key() {
        // key delegates to keyString, so both always return the same string.
        return keyString();
    }

    @Override
    public String keyString() {
        return "ABKeyCacheBackgroundTask";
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
        // The trigger type comes from TriggerTypes.of, given this task.
        return TriggerTypes.of(this);
    }
}
