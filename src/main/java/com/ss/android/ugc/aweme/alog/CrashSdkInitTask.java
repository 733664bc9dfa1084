/*
 * Startup task that registers a crash plugin with the application context and, when the log config
 * is enabled, turns on Npth's ALog collector for the configured log directory. The task framework
 * reads its key, process mask, priority, start-up type and task type. type picks the background
 * slot when boot is marked finished or the background condition passes; otherwise the slot depends
 * on launch mode. run can be gated by a startup condition supplied at construction.
 */
package com.ss.android.ugc.aweme.alog;

import X.ALogCrashPlugin;
import X.ALogFileFilter;
import X.ALogFlushCallback;
import X.BackgroundCondition;
import X.CrashInitSwitch;
import X.CrashPlugin;
import X.CrashPlugins;
import X.LaunchMode;
import X.LegoTask;
import X.StartUpType;
import X.StartupCondition;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;

import com.bytedance.crash.Npth;

import java.util.ArrayList;

import alog.ALogConfig;

public class CrashSdkInitTask implements LegoTask {
    public BackgroundCondition backgroundCondition;
    /**
     * Set to false before either constructor body runs. The second constructor then overwrites it
     * with its argument.
     */
    public Boolean bootFinished = false;
    /**
     * run unboxes this value, so it must be non-null.
     */
    public Boolean requiresCondition;
    public StartupCondition startupCondition;

    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final String keyString() {
        return getClass().getSimpleName();
    }

    @Override
    public final int targetProcess() {
        // Returned as the process mask. 1048575 is 2^20 - 1, meaning the low twenty bits are all
        // set.
        return 1048575;
    }

    @Override
    public final StartUpType startUpType() {
        return StartUpType.ALL;
    }

    @Override
    public final boolean serialExecute() {
        return false;
    }

    @Override
    public final int priority() {
        return 3;
    }

    /**
     * Leaves bootFinished false, so the slot chosen by type() depends on the background condition
     * and the launch mode.
     */
    public CrashSdkInitTask(Boolean requiresCondition, BackgroundCondition backgroundCondition, StartupCondition startupCondition) {
        Boolean bool = Boolean.FALSE;
        this.bootFinished = bool;
        this.requiresCondition = requiresCondition;
        this.backgroundCondition = backgroundCondition;
        this.startupCondition = startupCondition;
    }

    @Override
    public final TriggerType triggerType() {
        return TriggerTypes.of(this);
    }

    /**
     * Checks run in order. A true bootFinished gives APP_BACKGROUND, and so does a non-null
     * background condition that passes. Otherwise a non-feed launch gives NOT_FEED, and any other
     * case gives BOOT_FINISH.
     */
    @Override
    public final TaskType type() {
        if (this.bootFinished.booleanValue()) {
            return TaskType.APP_BACKGROUND;
        }
        BackgroundCondition condition = this.backgroundCondition;
        if (condition != null && condition.check()) {
            return TaskType.APP_BACKGROUND;
        }
        if (LaunchMode.isNotFeed()) {
            return TaskType.NOT_FEED;
        }
        return TaskType.BOOT_FINISH;
    }

    /**
     * No conditions are set here, so both conditions stay null. If requiresCondition is true, run
     * therefore returns early every time. With boot false on a feed launch, type() yields
     * BOOT_FINISH.
     */
    public CrashSdkInitTask(Boolean requiresCondition, Boolean boot) {
        this.bootFinished = Boolean.FALSE;
        this.requiresCondition = requiresCondition;
        // type() unboxes this value, so a null boot would fail there.
        this.bootFinished = boot;
    }

    @Override
    public final void run(Context context) {
        // When gated, a missing or failing startup condition skips all of the work.
        if (this.requiresCondition.booleanValue()) {
            StartupCondition condition = this.startupCondition;
            if (condition == null || !condition.check()) {
                return;
            }
        }
        if (CrashInitSwitch.isEnabled()) {
            // Registration failures are swallowed, so the collector step below still runs.
            try {
                ArrayList<CrashPlugin> arrayList = new ArrayList<>();
                arrayList.add(new ALogCrashPlugin());
                CrashPlugins.register(context.getApplicationContext(), arrayList);
            } catch (Throwable unused) {
            }
            // The collector is enabled only when the config flag is set, and it reads its
            // directory from the config params.
            if (ALogConfig.enabled) {
                Npth.enableALogCollector(ALogConfig.params.logDir, new ALogFlushCallback(), new ALogFileFilter());
            }
        }
    }
}
