/*
 * Provides the beta service. The static factory prefers an instance from ServiceRegistry and
 * otherwise lazily creates one BetaServiceImpl, cached in ServiceRegistry.betaService. Each
 * instance method returns a newly constructed empty task, and the init and stop hooks do nothing.
 */
package com.ss.android.ugc.aweme;

import X.ServiceRegistry;

import com.ss.android.ugc.aweme.language.IBetaService;

public final class BetaServiceImpl implements IBetaService {
    public static IBetaService createIBetaServicebyMonsterPlugin() {
        Object service = ServiceRegistry.getService(IBetaService.class, false);
        if (service != null) {
            return (IBetaService) service;
        }
        // Double-checked creation under the IBetaService class lock, so concurrent first callers
        // create only one instance.
        if (ServiceRegistry.betaService == null) {
            synchronized (IBetaService.class) {
                if (ServiceRegistry.betaService == null) {
                    ServiceRegistry.betaService = new BetaServiceImpl();
                }
            }
        }
        return ServiceRegistry.betaService;
    }

    @Override
    public final EmptyLegoTask createEmptyLegoTask() {
        return new EmptyLegoTask();
    }

    @Override
    public final ApmEmptyInitTask createApmEmptyInitTask() {
        return new ApmEmptyInitTask();
    }

    @Override
    public final void onBetaInit() {
    }

    @Override
    public final void onBetaStop() {
    }
}
