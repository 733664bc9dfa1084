/*
 * Startup task whose run triggers the singleton init of TTPSystemAPIInit. It declares itself
 * non-serial and reports the MAIN task type.
 */
package com.ss.android.ugc.aweme.legoImpl.task.ab;

import X.ColdStartCheck;
import X.LegoTask;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;

import com.ss.android.ugc.aweme.legoImp.task.pumbaa.TTPSystemAPIInit;

public final class BPEALazyInitTask implements LegoTask {
    public static final BPEALazyInitTask instance = new BPEALazyInitTask();

    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final String keyString() {
        return "BPEALazyInitTask";
    }

    @Override
    public final int priority() {
        return 3;
    }

    @Override
    public final void run(Context context) {
        TTPSystemAPIInit.getInstance().init();
    }

    @Override
    public final boolean serialExecute() {
        return false;
    }

    @Override
    public final StartUpType startUpType() {
        // This is decided each time the framework asks. During a cold start the task is limited to
        // foreground startups, otherwise it applies to all startup types.
        if (ColdStartCheck.isColdStart()) {
            return StartUpType.FOREGROUND;
        }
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
        return TaskType.MAIN;
    }
}
