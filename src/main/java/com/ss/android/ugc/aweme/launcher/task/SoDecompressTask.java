/*
 * Loads native libraries at startup through the Zoin engine while timing the work. run starts two
 * boot timers and injects the application. It then takes one of two paths. If SoInstallCheck
 * reports an install, it decompresses and fetches the module. Otherwise it initialises the engine
 * with the default config and load recorder, fetches the module and submits a download callback
 * with a 10-second limit. Afterwards it stops both timers and starts one measuring application
 * time excluding native loading.
 */
package com.ss.android.ugc.aweme.launcher.task;

import X.AppContextHolder;
import X.ApplicationInjector;
import X.TaskExecutor2;
import X.ZoinEngineHolder;
import X.ZoinEngine;
import X.ZoinLogger;
import X.ZoinModule;
import X.SoInstallCheck;
import X.BootTimerHolder;
import X.BootTimerRecorder;
import X.SoDecompressHelper;
import X.TriggerTypes;
import X.StartUpType;
import X.TriggerType;
import X.TaskType;
import X.ZoinConfig;
import X.LegoTask;
import X.LoadRecorder;
import X.DownloadCallback2;

import android.app.Application;
import android.content.Context;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class SoDecompressTask implements LegoTask {
    public static final SoDecompressTask INSTANCE = new SoDecompressTask();

    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final String keyString() {
        return "SoDecompressTask";
    }

    @Override
    public final int priority() {
        return 3;
    }

    @Override
    public final void run(Context context) {
        try {
            BootTimerRecorder recorder = BootTimerHolder.INSTANCE;
            // Both timers start here and are stopped together after the branches, so they measure
            // the whole native-loading step.
            recorder.start("method_init_SO", false);
            recorder.start("cold_boot_zoin_doload", false);

            ApplicationInjector.inject(AppContextHolder.application);

            Application application = AppContextHolder.application;
            if (SoInstallCheck.isInstalled()) {
                // decompress runs outside the inner try, so an exception from it leaves run before
                // the timers are stopped.
                SoDecompressHelper.INSTANCE.decompress();
                try {
                    System.currentTimeMillis();
                    ZoinModule module = ZoinEngineHolder.INSTANCE.get("tiktok");
                    System.currentTimeMillis();
                    Objects.toString(module);
                    Objects.toString(LoadRecorder.INSTANCE.recordMap.get("is_first_load"));
                } catch (Throwable ignore) {}
            } else {
                System.currentTimeMillis();
                try {
                    ZoinEngine engine = ZoinEngineHolder.INSTANCE;
                    // The engine must be initialised and given the recorder before get is called
                    // on it; the recorder is the same LoadRecorder.INSTANCE read by the installed
                    // branch.
                    engine.init(application, ZoinConfig.DEFAULT);
                    LoadRecorder loadRecorder = LoadRecorder.INSTANCE;
                    engine.setLoadRecorder(loadRecorder);
                    ZoinModule module = engine.get("tiktok");
                    System.currentTimeMillis();
                    // TimeUnit.SECONDS.toMillis(10) gives 10000, so the download callback is
                    // submitted with a 10000 ms limit.
                    TaskExecutor2.withTimeout(TimeUnit.SECONDS.toMillis(10)).submit(new DownloadCallback2(application, 42));
                    System.currentTimeMillis();
                    Objects.toString(module);
                    Objects.toString(loadRecorder.recordMap.get("is_first_load"));
                } catch (Throwable ex) {
                    // Failures on this path are logged with the exception text and not rethrown,
                    // so the timers below still stop.
                    ZoinLogger.getInstance().log("Zoin init failed " + ex);
                }
            }

            BootTimerRecorder bootRecorder = BootTimerHolder.INSTANCE;
            bootRecorder.stop("method_init_SO", false);
            bootRecorder.stop("cold_boot_zoin_doload", false);
            // Started only after both loading timers stop, so it covers the remaining application
            // time without the native loading.
            bootRecorder.start("method_application_duration_exclude_so", false);
        } catch (Throwable t) {
            // Rethrows unchanged, so callers see the original exception.
            throw t;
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
