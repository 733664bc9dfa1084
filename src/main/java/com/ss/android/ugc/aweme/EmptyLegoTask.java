/*
 * A no-op startup task for the Lego framework. run does nothing, and the other methods return
 * fixed settings: priority 3, non-serial execution, the MAIN task type, startup type ALL and the
 * key "EmptyLegoTask".
 */
package com.ss.android.ugc.aweme;

import X.LegoTask;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;

public final class EmptyLegoTask implements LegoTask {
    @Override
    public final String key() {
        // Delegates to keyString, so key and keyString always agree.
        return keyString();
    }

    @Override
    public final String keyString() {
        return "EmptyLegoTask";
    }

    @Override
    public final int priority() {
        return 3;
    }

    @Override
    public final void run(Context context) {
    }

    @Override
    public final boolean serialExecute() {
        return false;
    }

    @Override
    public final int targetProcess() {
        return 1048575;
    }

    @Override
    public final TaskType type() {
        return TaskType.MAIN;
    }

    @Override
    public final TriggerType triggerType() {
        // The trigger type is computed from this task by TriggerTypes.of.
        return TriggerTypes.of(this);
    }

    @Override
    public final StartUpType startUpType() {
        return StartUpType.ALL;
    }
}
