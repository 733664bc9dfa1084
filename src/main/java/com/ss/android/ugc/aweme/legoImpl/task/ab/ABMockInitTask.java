/*
 * Startup task whose run makes sure the shared init guard has run, then builds an ABMockRunner on
 * the given context and invokes it. The other methods return fixed scheduling attributes for the
 * task framework, and key and keyString are the only ones that share logic.
 */
package com.ss.android.ugc.aweme.legoImpl.task.ab;

import app.core.AbMockInitializer;
import X.ABMockRunner;
import X.InitGuard;
import X.LegoTask;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;

public final class ABMockInitTask implements LegoTask {
    public static final ABMockInitTask instance = new ABMockInitTask();
    public static final AbMockInitializer helper = new AbMockInitializer();

    @Override
    public final String key() {
        // key delegates to keyString, so both always report the same identifier.
        return keyString();
    }

    @Override
    public final String keyString() {
        return "ABMockInitTask";
    }

    @Override
    public final int priority() {
        return 3;
    }

    @Override
    public final void run(Context context) {
        InitGuard.ensureInit();
        // The runner is built only after InitGuard.ensureInit has returned.
        ABMockRunner runner = new ABMockRunner(context);
        System.currentTimeMillis();
        runner.invoke();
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
        return TaskType.MAIN;
    }
}
