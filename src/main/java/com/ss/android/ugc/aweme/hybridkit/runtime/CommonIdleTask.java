/*
 * Registers an idle-time startup task that, when run, posts an idle_task_launch event with an
 * empty parameter map. It applies to all startup types, runs with priority 3 and not serially, and
 * returns the same string from both key and keyString.
 */
package com.ss.android.ugc.aweme.hybridkit.runtime;

import X.EventBus;
import X.EventParamsBuilder;
import X.LegoTask;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;

import java.util.LinkedHashMap;

public final class CommonIdleTask implements LegoTask {
    @Override
    public final String key() {
        return keyString();
    }
    @Override
    public final String keyString() {
        return "CommonIdleTask";
    }
    @Override
    public final StartUpType startUpType() {
        return StartUpType.ALL;
    }
    @Override
    public final TaskType type() {
        return TaskType.IDLE;
    }
    @Override
    public final TriggerType triggerType() {
        return TriggerTypes.of(this);
    }
    @Override
    public final int targetProcess() {
        return 1048575;
    }
    @Override
    public final int priority() {
        return 3;
    }
    @Override
    public final boolean serialExecute() {
        return false;
    }
    @Override
    public final void run(Context context) {
        // The context is not used, and the event carries no parameters.
        EventBus.post(EventParamsBuilder.build("idle_task_launch", new LinkedHashMap()));
    }
}
