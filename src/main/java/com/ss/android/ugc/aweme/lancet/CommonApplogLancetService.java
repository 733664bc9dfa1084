/*
 * Supplies the ApplogLancetService, preferring one registered in ServiceRegistry. Otherwise it
 * falls back to a lazily created CommonApplogLancetService, whose start only raises the shared
 * LancetState.started flag.
 */
package com.ss.android.ugc.aweme.lancet;

import X.LancetState;
import X.ServiceRegistry;

import com.ss.android.ugc.aweme.legoImpl.task.spi.ApplogLancetService;

public final class CommonApplogLancetService implements ApplogLancetService {
    @Override
    public final void start() {
        LancetState.started = true;
    }

    public static ApplogLancetService getInstance() {
        Object service = ServiceRegistry.getService(ApplogLancetService.class, false);
        if (service != null) {
            return (ApplogLancetService) service;
        }
        // Double-checked creation under the interface's class lock, so concurrent first callers
        // store a single fallback instance in ServiceRegistry.
        if (ServiceRegistry.applogLancetService == null) {
            synchronized (ApplogLancetService.class) {
                if (ServiceRegistry.applogLancetService == null) {
                    ServiceRegistry.applogLancetService = new CommonApplogLancetService();
                }
            }
        }
        return ServiceRegistry.applogLancetService;
    }
}
