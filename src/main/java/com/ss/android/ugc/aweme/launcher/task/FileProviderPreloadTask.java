/*
 * Startup task for the Lego scheduler that preloads FileProviderHelper with a lazily computed
 * path. Its scheduling type is read from three preload flags each time type() is called rather
 * than fixed once. Priority, process mask and trigger follow the same pattern as the other Lego
 * tasks.
 */
package com.ss.android.ugc.aweme.launcher.task;

import app.FileProviderHelper;
import X.LegoTask;
import app.PreloadFlags;
import X.TriggerTypes;
import X.TaskType;
import X.TriggerType;

import android.content.Context;

public final class FileProviderPreloadTask implements LegoTask {
    /**
     * A single shared instance, so callers can refer to it instead of constructing new ones.
     */
    public static final FileProviderPreloadTask instance = new FileProviderPreloadTask();

    @Override
    public int priority() {
        return 3;
    }

    @Override
    public String key() {
        // Delegating keeps key and keyString identical, so renaming only needs the literal
        // changed.
        return keyString();
    }

    @Override
    public String keyString() {
        return "FileProviderPreloadTask";
    }

    @Override
    public boolean serialExecute() {
        return false;
    }

    @Override
    public TaskType type() {
        // The flags are checked in a fixed order: boot-finish beats background, which beats
        // sparse. With bootFinish false and background true, BACKGROUND is returned whatever
        // sparse holds; with all three false the result is APP_BACKGROUND.
        boolean bootFinish = ((Boolean) PreloadFlags.bootFinishFlag.getValue()).booleanValue();
        TaskType taskType = TaskType.BOOT_FINISH;
        if (bootFinish) {
            return taskType;
        }
        if (((Boolean) PreloadFlags.backgroundFlag.getValue()).booleanValue()) {
            return TaskType.BACKGROUND;
        }
        if (((Boolean) PreloadFlags.sparseFlag.getValue()).booleanValue()) {
            return TaskType.SPARSE;
        }
        return TaskType.APP_BACKGROUND;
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
        // The context argument is unused; the path comes from the lazy value, which is computed on
        // first access.
        FileProviderHelper.instance.preload((String) FileProviderHelper.pathLazy.getValue());
    }
}
