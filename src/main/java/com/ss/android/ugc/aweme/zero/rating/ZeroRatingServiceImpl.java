/*
 * Supplies the zero-rating service and records init and start in volatile flags.
 */
package com.ss.android.ugc.aweme.zero.rating;

import X.ServiceRegistry;

import com.ss.android.ugc.aweme.zero.rating.api.IZeroRatingService;

public final class ZeroRatingServiceImpl implements IZeroRatingService {
    public volatile boolean initialized;
    public volatile boolean started;

    public static IZeroRatingService getInstance() {
        // A registered service takes precedence, and the fallback below is built only when none is
        // registered.
        Object service = ServiceRegistry.getService(IZeroRatingService.class, false);
        if (service != null) {
            return (IZeroRatingService) service;
        }
        // The outer check skips the lock once an instance exists. The inner check stops two racing
        // threads from both creating one.
        if (ServiceRegistry.zeroRatingService == null) {
            synchronized (IZeroRatingService.class) {
                if (ServiceRegistry.zeroRatingService == null) {
                    ServiceRegistry.zeroRatingService = new ZeroRatingServiceImpl();
                }
            }
        }
        return ServiceRegistry.zeroRatingService;
    }

    @Override
    public final void init() {
        initialized = true;
    }

    @Override
    public final void start() {
        // Starting needs init first.
        if (initialized) {
            // A start before init is dropped, not remembered, so start must be called again after
            // init.
            started = true;
        }
    }
}
