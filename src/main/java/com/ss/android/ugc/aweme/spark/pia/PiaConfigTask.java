/*
 * Prepares the PIA globals when the task runs and serves a process-wide IPiaConfigTask. run
 * initialises PiaGlobals with the application and applies PiaSettings. It sets the monitor,
 * network and task runner slots only where they are still empty, and adds a logging listener. A
 * monitor, network or runner installed before run is kept, and the one built here is dropped.
 */
package com.ss.android.ugc.aweme.spark.pia;

import app.core.AppHolder;
import X.DefaultMonitor;
import kotlin.Lazy;
import kotlin.LazyKt;
import X.LoggingListener;
import X.NetworkProvider;
import X.PiaConfigTaskFactory;
import X.PiaGlobals;
import X.PiaSettings;
import X.ServiceRegistry;
import X.TaskRunner;

import com.bytedance.pia.core.spi.api.IPiaConfigTask;

public final class PiaConfigTask implements IPiaConfigTask {
    public final Lazy lazyTask = LazyKt.lazy(new PiaConfigTaskFactory());

    @Override
    public void run() {
        PiaGlobals.init(AppHolder.application);
        DefaultMonitor monitor = new DefaultMonitor();
        if (PiaGlobals.monitor == null) {
            PiaGlobals.monitor = monitor;
        }
        NetworkProvider networkProvider = NetworkProvider.INSTANCE;
        // The network slot is left empty if the provider instance is null, and an existing network
        // is not replaced.
        if (networkProvider != null && PiaGlobals.network == null) {
            PiaGlobals.network = networkProvider;
        }
        PiaGlobals.setup(PiaSettings.INSTANCE);
        PiaGlobals.listeners.add(LoggingListener.INSTANCE);
        TaskRunner taskRunner = new TaskRunner<>(this);
        if (PiaGlobals.taskRunner == null) {
            PiaGlobals.taskRunner = taskRunner;
        }
    }

    // Prefers a registered implementation, else a lazily created shared instance.
    public static IPiaConfigTask getInstance(boolean flag) {
        Object service = ServiceRegistry.getService(IPiaConfigTask.class, false);
        if (service != null) {
            return (IPiaConfigTask) service;
        }
        // Double-checked locking. The outer check skips the lock once the instance exists, and the
        // inner check stops two threads from both creating one.
        if (ServiceRegistry.piaConfigTask == null) {
            synchronized (IPiaConfigTask.class) {
                if (ServiceRegistry.piaConfigTask == null) {
                    ServiceRegistry.piaConfigTask = new PiaConfigTask();
                }
            }
        }
        return (PiaConfigTask) ServiceRegistry.piaConfigTask;
    }
}
