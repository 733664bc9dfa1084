/*
 * Boot-finish task whose run looks up StringTable entry 349 and passes it, together with the
 * executor from ExecutorProvider, to EventTracker2.track.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import X.EventTracker2;
import X.ExecutorProvider;
import X.LegoTask;
import X.StartUpType;
import X.StringTable;
import X.TriggerType;
import X.TriggerTypes;
import X.TaskType;

import android.content.Context;

public final class FetchUserStrategyTask implements LegoTask {
    @Override // X.LegoTask
    public final String key() {
        return keyString();
    }

    @Override // X.LegoTask
    public final String keyString() {
        return "FetchUserStrategyTask";
    }

    @Override // X.LegoTask
    public final int priority() {
        return 3;
    }

    @Override // X.LegoTask
    public final void run(Context context) {
        StringTable stringTable = StringTable.get(349);
        // No state is kept between runs; each invocation repeats the same lookup and tracking
        // call.
        EventTracker2.track(ExecutorProvider.getExecutor(), stringTable);
    }

    @Override // X.LegoTask
    public final boolean serialExecute() {
        return false;
    }

    @Override // X.LegoTask
    public final StartUpType startUpType() {
        return StartUpType.ALL;
    }

    @Override // X.LegoTask
    public final int targetProcess() {
        return 1;
    }

    @Override // X.LegoTask
    public final TriggerType triggerType() {
        return TriggerTypes.of(this);
    }

    @Override // X.LegoTask
    public final TaskType type() {
        // The type is fixed here, unlike FeedCacheTask, which takes its type from a constructor
        // argument.
        return TaskType.BOOT_FINISH;
    }
}
