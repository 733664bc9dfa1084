/*
 * Registers a startup task that, when the preinstall setting's openTrimDexMap flag is on,
 * schedules TrimDexCallback to run 28 seconds later. The config is read from SettingsManager under
 * "preinstall_settings_ul", and both a null result and any exception from the lookup fall back to
 * PreinstallSettings.DEFAULT, so the flag check always has a config to read.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import X.LegoTask;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;
import X.TrimDexCallback;

import android.content.Context;

import bolts.Task;

import com.bytedance.ies.abmock.SettingsManager;
import com.ss.android.ugc.aweme.performance.ab.PreinstallSettings;

public final class TrimDexTask implements LegoTask {
    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final String keyString() {
        return "TrimDexTask";
    }

    @Override
    public final int priority() {
        return 3;
    }

    @Override
    public final void run(Context context) {
        PreinstallSettings.PreinstallConfig preinstallConfig;
        try {
            preinstallConfig = (PreinstallSettings.PreinstallConfig) SettingsManager.getInstance()
                    .getValue("preinstall_settings_ul", PreinstallSettings.PreinstallConfig.class,
                            PreinstallSettings.DEFAULT);
            // getValue can still return null even though DEFAULT is passed as its fallback, so the
            // check keeps the flag read below from dereferencing null.
            if (preinstallConfig == null) {
                preinstallConfig = PreinstallSettings.DEFAULT;
            }
        } catch (Exception unused) {
            // Any exception from the settings lookup is swallowed and treated as the default
            // config.
            preinstallConfig = PreinstallSettings.DEFAULT;
        }
        if (preinstallConfig.openTrimDexMap) {
            // Task.delay takes milliseconds; the callback is chained as a bolts continuation, so
            // run returns without waiting for it.
            Task.delay(28000L).continueWith(TrimDexCallback.INSTANCE);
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
        return TaskType.MAIN;
    }
}
