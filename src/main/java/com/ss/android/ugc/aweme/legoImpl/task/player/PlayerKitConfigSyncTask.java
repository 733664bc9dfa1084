/*
 * Syncs the player kit config, with behavior chosen by the launch stage given to the constructor.
 * type() also reports that stage, so one class can be scheduled as separate instances at different
 * stages. Each path first needs PlayerKitState enabled and the CONFIG_SYNC flag on. At BOOT_FINISH
 * it queues the shared TaskCallbacks.CALLBACK after a delay. At IDLE it queues a ConfigSyncAction
 * at once on the idle executor. Any other stage does nothing.
 */
package com.ss.android.ugc.aweme.legoImpl.task.player;

import X.ConfigSyncAction;
import X.ExecutorProvider;
import X.LegoTask;
import X.PlayerKitState;
import X.StartUpType;
import X.StringTable;
import X.TaskCallbacks;
import X.TaskExecutor;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;
import X.PlayerKitFlags;

import android.content.Context;

public final class PlayerKitConfigSyncTask implements LegoTask {
    /**
     * Stage this instance was scheduled for; it picks the run() path and is returned by type().
     */
    public final TaskType launchStage;

    public PlayerKitConfigSyncTask(TaskType launchStage) {
        this.launchStage = launchStage;
    }

    @Override
    public final int targetProcess() {
        return 1048575;
    }

    @Override
    public final boolean serialExecute() {
        return false;
    }

    @Override
    public final void run(Context context) {
        if (!PlayerKitState.isEnabled()) {
            return;
        }

        if (!PlayerKitFlags.CONFIG_SYNC.getValue()) {
            return;
        }

        // 180000 ms is three minutes after boot finish, and this path does not touch idleSynced.
        if (this.launchStage == TaskType.BOOT_FINISH) {
            TaskExecutor
                .delay(180000L)
                .execute(TaskCallbacks.CALLBACK, TaskExecutor.EXECUTOR, null);
            return;
        }

        // The static idleSynced flag is set before scheduling, so later IDLE instances in the same
        // process skip this block.
        if (this.launchStage == TaskType.IDLE && !PlayerKitState.idleSynced) {
            PlayerKitState.idleSynced = true;
            StringTable timer = StringTable.get(932);
            TaskExecutor
                .delay(0L)
                .execute(new ConfigSyncAction(timer, 42), ExecutorProvider.idleExecutor(), null);
        }
    }

    @Override
    public final TaskType type() {
        return this.launchStage;
    }

    @Override
    public final int priority() {
        return 3;
    }

    @Override
    public final StartUpType startUpType() {
        return StartUpType.ALL;
    }

    @Override
    public final String keyString() {
        return "PlayerKitConfigSyncTask";
    }

    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final TriggerType triggerType() {
        return TriggerTypes.of(this);
    }
}
