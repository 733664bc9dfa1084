/*
 * Loads native libraries early, in the process selected by target value 1, at any startup. run()
 * takes three independent steps, each behind its own PlayerKitFlags value: a bulk preload through
 * SoPreloader, a load of each name in soNames through NativeLibraryManager, and two loader calls
 * from VcnlibloadWrapper. Any mix of the flags may be on, and the steps run in that fixed order.
 */
package com.ss.android.ugc.aweme.legoImpl.task.player;

import X.LegoTask;
import X.PlayerKitFlags;
import X.SoPreloader;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;
import app.core.NativeLibraryManager;

import android.content.Context;
import android.os.SystemClock;

import com.ss.mediakit.vcnlib.VcnlibloadWrapper;

public final class PlayerKitPreloadSoTask implements LegoTask {
    /**
     * Library names are loaded in array order, "avmdlbase" before "avmdl".
     */
    public final String[] soNames = new String[]{"avmdlbase", "avmdl"};

    @Override
    public final int targetProcess() {
        return 1;
    }

    @Override
    public final boolean serialExecute() {
        return false;
    }

    @Override
    public final void run(Context context) {
        if (PlayerKitFlags.PRELOAD_SO.getValue()) {
            SoPreloader.preload();
        }
        if (PlayerKitFlags.PRELOAD_SO_NAMES.getValue()) {
            String[] names = soNames;
            for (String name : names) {
                SystemClock.uptimeMillis();
                // A null or empty name is skipped without any load attempt.
                if (name == null || name.length() == 0) {
                    continue;
                }
                // A failed load is swallowed, so the next name is still tried and the task does
                // not fail.
                try {
                    NativeLibraryManager.loadLibrary(name);
                } catch (Throwable tr) {
                }
            }
        }
        if (PlayerKitFlags.VCNLIB.getValue()) {
            // The first library is tried before the verify library, each through its own wrapper
            // call.
            VcnlibloadWrapper.tryLoadVcnlib();
            VcnlibloadWrapper.tryLoadVcnverifylib();
        }
    }

    @Override
    public final TaskType type() {
        return TaskType.BACKGROUND;
    }

    @Override
    public final int priority() {
        return 4;
    }

    @Override
    public final StartUpType startUpType() {
        return StartUpType.ALL;
    }

    @Override
    public final String keyString() {
        return "PlayerKitPreloadSoTask";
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
