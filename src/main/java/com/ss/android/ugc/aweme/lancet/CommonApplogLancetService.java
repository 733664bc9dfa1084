package com.ss.android.ugc.aweme.lancet;

import X.LancetState;
import X.ServiceHolder;

import com.ss.android.ugc.aweme.legoImpl.task.spi.ApplogLancetService;

public final class CommonApplogLancetService implements ApplogLancetService {
    @Override
    public final void start() {
        LancetState.started = true;
    }

    /**
     * A service registered with ServiceHolder wins. Otherwise one fallback instance is created
     * lazily, with a second null check inside the lock.
     */
    public static ApplogLancetService getInstance() {
        Object service = ServiceHolder.getService(ApplogLancetService.class, false);
        if (service != null) {
            return (ApplogLancetService) service;
        }
        if (ServiceHolder.applogLancetService == null) {
            synchronized (ApplogLancetService.class) {
                if (ServiceHolder.applogLancetService == null) {
                    ServiceHolder.applogLancetService = new CommonApplogLancetService();
                }
            }
        }
        return ServiceHolder.applogLancetService;
    }
}
