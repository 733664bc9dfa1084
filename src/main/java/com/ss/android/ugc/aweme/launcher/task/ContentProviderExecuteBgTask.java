/*
 * Runs a reflected setup method once on the whole ProviderHook.mainProviders list, passing it with
 * the application through ProviderHook.invoke. It returns at once when ProviderHook reports no
 * support or the list is null. When AppContext.debug is off, any failure is swallowed. When it is
 * on, the failure is rethrown.
 */
package com.ss.android.ugc.aweme.launcher.task;

import X.AppContext;
import X.LegoTask;
import X.ProviderHook;
import X.StartUpType;
import X.TriggerType;
import X.TriggerTypes;
import X.TaskType;

import android.content.Context;
import android.content.pm.ProviderInfo;

import java.lang.reflect.Method;
import java.util.List;

public final class ContentProviderExecuteBgTask implements LegoTask {

    public static final ContentProviderExecuteBgTask INSTANCE = new ContentProviderExecuteBgTask();

    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final String keyString() {
        return "ContentProviderExecuteBgTask";
    }

    @Override
    public final void run(Context context) {
        List<ProviderInfo> list;
        // The assignment inside the condition runs only after support is confirmed, so list is
        // non-null from here on.
        if (!ProviderHook.isSupported() || (list = ProviderHook.mainProviders) == null) {
            return;
        }
        try {
            System.currentTimeMillis();
            // execBgMethod may yield null, and then nothing is invoked and the task ends quietly.
            Method method = (Method) ProviderHook.execBgMethod.getValue();
            if (method != null) {
                // The whole list goes into a single call, whereas ContentProviderExecuteMainTask
                // makes one call per provider.
                ProviderHook.invoke(method, ProviderHook.receiver.getValue(), new Object[]{AppContext.application, list});
            }
            System.currentTimeMillis();
        } catch (Exception e) {
            boolean z = AppContext.debug;
            if (z) {
                throw e;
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
        return TaskType.BACKGROUND;
    }
}
