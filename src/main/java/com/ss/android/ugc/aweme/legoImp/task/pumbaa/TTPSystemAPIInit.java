/*
 * Runs a one-time init through a process-wide singleton, using double-checked locking on a
 * volatile flag.
 */
package com.ss.android.ugc.aweme.legoImp.task.pumbaa;

import X.ServiceRegistry;

import com.bytedance.bpea.core.IBPEALazyInit;

/**
 * Initialises the privacy system-API guard (BPEA) once: runs the host's deferred BPEA init, when
 * the registry has one. Started by BPEALazyInitTask and after the AB mock init.
 */
public final class TTPSystemAPIInit {
    private static final TTPSystemAPIInit INSTANCE = new TTPSystemAPIInit();
    private volatile boolean initialized;

    public static TTPSystemAPIInit getInstance() {
        return INSTANCE;
    }

    public void init() {
        if (initialized) {
            return;
        }
        synchronized (this) {
            if (initialized) {
                return;
            }
            // The flag is set before the lazy init runs, and that init runs outside the lock. A
            // concurrent or repeated caller therefore returns at once without waiting, and a
            // registry miss or a throwing init is never retried.
            initialized = true;
        }
        IBPEALazyInit lazyInit = ServiceRegistry.getService(IBPEALazyInit.class, false);
        if (lazyInit != null) {
            lazyInit.L();
        }
    }
}
