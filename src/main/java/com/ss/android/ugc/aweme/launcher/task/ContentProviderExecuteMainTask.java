/*
 * Invokes ProviderHook.execMainMethod once for each entry of ProviderHook.bgProviders, and
 * declares itself TaskType.MAIN rather than BACKGROUND. It exits early when ProviderHook is
 * unsupported or that list is null. Each call passes the application, a null, the single provider
 * entry, and the flags false, true and true.
 */
package com.ss.android.ugc.aweme.launcher.task;

import X.AppContext;
import X.LegoTask;
import X.ProviderHook;
import X.StartUpType;
import X.TriggerType;
import X.TriggerTypes;
import X.TaskType;

import android.app.Application;
import android.content.Context;
import android.content.pm.ProviderInfo;

import java.lang.reflect.Method;
import java.util.List;

public final class ContentProviderExecuteMainTask implements LegoTask {

    public static final ContentProviderExecuteMainTask INSTANCE = new ContentProviderExecuteMainTask();

    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final String keyString() {
        return "ContentProviderExecuteMainTask";
    }

    @Override
    public final void run(Context context) {
        List<ProviderInfo> list;
        if (!ProviderHook.isSupported() || (list = ProviderHook.bgProviders) == null) {
            return;
        }
        // The try sits inside the loop. With debug off, a failing entry is skipped and the
        // remaining entries still run. With debug on, the first failure is rethrown and ends the
        // loop.
        for (Object obj : list) {
            try {
                // The application comes from AppContext, and the context argument to run is not
                // used.
                Application application = AppContext.application;
                System.currentTimeMillis();
                // The method is read again for every entry, and a null value turns each iteration
                // into a no-op.
                Method method = (Method) ProviderHook.execMainMethod.getValue();
                if (method != null) {
                    ProviderHook.invoke(method, ProviderHook.receiver.getValue(),
                            new Object[]{application, null, obj, Boolean.FALSE, Boolean.TRUE, Boolean.TRUE});
                }
                System.currentTimeMillis();
            } catch (Exception e) {
                boolean z = AppContext.debug;
                if (z) {
                    throw e;
                }
            }
        }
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
