/*
 * Task that runs once boot has finished. It asks the registered IHybridKitService for its own Lego
 * init task and schedules that task through a new transaction.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import X.LegoTask;
import X.TriggerTypes;
import X.TriggerType;
import X.TaskType;

import android.content.Context;

import X.ServiceRegistry;

import com.ss.android.ugc.aweme.lego.Lego;
import com.ss.android.ugc.aweme.spark.api.IHybridKitService;

public final class BusinessServiceInitTask implements LegoTask {
    @Override
    public int priority() {
        return 3;
    }

    @Override
    public String key() {
        return keyString();
    }

    @Override
    public String keyString() {
        return "BusinessServiceInitTask";
    }

    @Override
    public boolean serialExecute() {
        return false;
    }

    @Override
    public TaskType type() {
        return TaskType.BOOT_FINISH;
    }

    @Override
    public int targetProcess() {
        return 1048575;
    }

    @Override
    public TriggerType triggerType() {
        return TriggerTypes.of(this);
    }

    @Override
    public void run(Context context) {
        LegoTask initTask = ((IHybridKitService) ServiceRegistry.getService(IHybridKitService.class, false)).getInitTask();
        // A null init task means there is nothing to schedule, so no transaction is opened.
        if (initTask != null) {
            // The init task is submitted to the scheduler in a fresh transaction rather than being
            // run inline here, so it gets its own scheduling under the Lego framework.
            Lego.Transaction taskBuilder = Lego.taskTransaction();
            taskBuilder.addTask(initTask);
            taskBuilder.commit();
        }
    }
}
