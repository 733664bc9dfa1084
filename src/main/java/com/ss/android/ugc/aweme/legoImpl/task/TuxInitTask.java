/*
 * Startup task that turns on TuxSetup and sets TuxSheet's static sheet factory, with one shared
 * INSTANCE. It runs as a BACKGROUND task in target process 1, whereas several sibling tasks here
 * use 1048575.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import X.LegoTask;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;
import X.TuxSetup;
import X.TuxSheetFactory;

import android.content.Context;

import com.bytedance.tux.sheet.sheet.TuxSheet;

public final class TuxInitTask implements LegoTask {
    public static final TuxInitTask INSTANCE = new TuxInitTask();

    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final String keyString() {
        return "TuxInitTask";
    }

    @Override
    public final int priority() {
        return 4;
    }

    @Override
    public final void run(Context context) {
        // A null context skips setup entirely, leaving TuxSetup.enabled and TuxSheet.sheetFactory
        // unchanged.
        if (context != null) {
            TuxSetup.enabled = true;
            // Both fields are static, so the values set here belong to the process, not to the
            // context passed in.
            TuxSheet.sheetFactory = TuxSheetFactory.create();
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
        return 1;
    }

    @Override
    public final TriggerType triggerType() {
        return TriggerTypes.of(this);
    }

    @Override
    public final TaskType type() {
        return TaskType.BACKGROUND;
    }
}
