/*
 * Boot-finish task that submits UnloginDiggSyncWork.INSTANCE to TaskExecutor2 only when
 * SessionCheck reports no logged-in user; for a logged-in user run does nothing. The work is
 * handed to TaskExecutor2.runTask instead of being done inside run.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import X.LegoTask;
import X.SessionCheck;
import X.StartUpType;
import X.TaskExecutor2;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;
import X.UnloginDiggSyncWork;

import android.content.Context;

public final class UnloginDiggSyncTask implements LegoTask {
    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final String keyString() {
        return "UnloginDiggSyncTask";
    }

    @Override
    public final int priority() {
        return 3;
    }

    @Override
    public final void run(Context context) {
        if (!SessionCheck.isLoggedIn()) {
            TaskExecutor2.runTask(UnloginDiggSyncWork.INSTANCE);
        }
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
        // Runs as BOOT_FINISH, the same type used by WallpaperInitTask and ZeroRatingTask.
        return TaskType.BOOT_FINISH;
    }
}
