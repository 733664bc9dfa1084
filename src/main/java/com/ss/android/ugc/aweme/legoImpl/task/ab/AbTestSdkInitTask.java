/*
 * Startup task that initialises the client A/B SDK when both an application and an
 * IAbTaskHostService are available. Initialisation errors go to the service's own throwable
 * handler, and if that handler throws too, its error is wrapped and dropped, so run never
 * propagates either one. When the application exists but no service is registered, a shared static
 * flag on ClientAbInitializer is raised instead and nothing is initialised.
 */
package com.ss.android.ugc.aweme.legoImpl.task.ab;

import app.core.AppHolder;
import app.core.ClientAbInitializer;
import X.ConfigFailure;
import X.InitGuard;
import X.LegoTask;
import X.ServiceRegistry;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.app.Application;
import android.content.Context;

import com.ss.android.service.IAbTaskHostService;

public final class AbTestSdkInitTask implements LegoTask {
    public static final AbTestSdkInitTask instance = new AbTestSdkInitTask();
    public static final ClientAbInitializer helper = new ClientAbInitializer();

    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final String keyString() {
        return "AbTestSdkInitTask";
    }

    @Override
    public final int priority() {
        return 4;
    }

    @Override
    public final void run(Context context) {
        InitGuard.ensureInit();
        Application application = AppHolder.application;
        // With no application yet, run does nothing at all and the failure flag is left untouched.
        if (application != null) {
            IAbTaskHostService service = ServiceRegistry.INSTANCE.getService(IAbTaskHostService.class, false);
            if (service != null) {
                try {
                    helper.initClientAbSdk(application, service);
                } catch (Throwable e) {
                    try {
                        service.onClientAbSdkInitThrowable(e);
                    } catch (Throwable handlerError) {
                        // a failure of the failure handler is wrapped and dropped
                        new ConfigFailure(handlerError);
                    }
                }
                // Returning here means the failure flag is only set on the path where the service
                // lookup came back null.
                return;
            }
            // This is double-checked under the class lock: the flag only ever moves from false to
            // true here, and a flag that is already set skips the lock.
            if (!ClientAbInitializer.initFailed) {
                synchronized (ClientAbInitializer.class) {
                    if (!ClientAbInitializer.initFailed) {
                        ClientAbInitializer.initFailed = true;
                    }
                }
            }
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
        return TaskType.MAIN;
    }
}
