/*
 * A LegoTask that returns fixed scheduling answers. Its priority is 0, it is not executed
 * serially, its target process is 1, its type is background, and TriggerTypes derives its trigger
 * type from the task itself. run takes the context but does no work.
 */
package com.bytedance.ies.ugc.aweme.network.zstd;

import X.LegoTask;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;

/**
 * Updates the zstd dictionaries of the network layer. The first commit has no body for it
 * (ZstdDictManager is not in the build), so it runs nothing.
 */
public final class ZstdDictUpdateTask implements LegoTask {
    @Override
    public String key() {
        // Delegating keeps key() and keyString() identical, so editing the string changes both.
        return keyString();
    }

    @Override
    public String keyString() {
        return "ZstdDictUpdateTask";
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
