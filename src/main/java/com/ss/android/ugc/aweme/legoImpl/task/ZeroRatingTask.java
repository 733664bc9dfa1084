/*
 * Boot-finish task in process 1 that registers ZeroRatingCallback as a settings watcher and then
 * initialises and starts the zero-rating service singleton. run ignores context and has no guard,
 * so each run repeats all three calls.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import X.LegoTask;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;
import X.ZeroRatingCallback;

import android.content.Context;

import com.bytedance.ies.abmock.SettingsManager;
import com.ss.android.ugc.aweme.zero.rating.ZeroRatingServiceImpl;
import com.ss.android.ugc.aweme.zero.rating.api.IZeroRatingService;

public final class ZeroRatingTask implements LegoTask {
    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final String keyString() {
        return "ZeroRatingTask";
    }

    @Override
    public final int priority() {
        return 3;
    }

    @Override
    public final void run(Context context) {
        // The watcher is added before init, and init runs before start; an exception from any step
        // propagates out of run and skips the steps after it.
        SettingsManager.getInstance().addSettingsWatcher(ZeroRatingCallback.INSTANCE);
        IZeroRatingService zeroRatingService = ZeroRatingServiceImpl.getInstance();
        zeroRatingService.init();
        zeroRatingService.start();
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
        return 1;
    }

    @Override
    public final TriggerType triggerType() {
        return TriggerTypes.of(this);
    }

    @Override
    public final TaskType type() {
        return TaskType.BOOT_FINISH;
    }
}
