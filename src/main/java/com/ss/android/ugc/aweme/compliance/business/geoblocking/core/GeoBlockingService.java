/*
 * Routes geo-block event listeners into one of two static lists on GeoBlockReporter, chosen by the
 * event's type. It provides a lazily created fallback instance when no implementation is
 * registered.
 */
package com.ss.android.ugc.aweme.compliance.business.geoblocking.core;

import X.EventTypeMap;
import X.GeoBlockEvent;
import X.GeoBlockReporter;
import X.ServiceRegistry;
import X.UnknownEventException;

import com.ss.android.ugc.aweme.interfaces.IGeoBlockingService;

public final class GeoBlockingService implements IGeoBlockingService {

    /**
     * A registered service wins; otherwise one fallback instance is built under double-checked
     * locking on the interface class.
     */
    public static IGeoBlockingService getInstance() {
        Object service = ServiceRegistry.getService(IGeoBlockingService.class, false);
        if (service != null) {
            return (IGeoBlockingService) service;
        }

        if (ServiceRegistry.geoBlockingService == null) {
            synchronized (IGeoBlockingService.class) {
                if (ServiceRegistry.geoBlockingService == null) {
                    ServiceRegistry.geoBlockingService = new GeoBlockingService();
                }
            }
        }

        return (GeoBlockingService) ServiceRegistry.geoBlockingService;
    }

    @Override
    public final void registerListener(GeoBlockEvent event) {
        // getType() is used one-based, so type 1 reads mapping[0]. A mapped value of 1 goes to the
        // primary list and 2 to the secondary list. Other mapped values throw
        // UnknownEventException, and an out-of-range type fails on indexing.
        switch (EventTypeMap.mapping[event.getType() - 1]) {
            case 1:
                GeoBlockReporter.primaryListeners.add(event);
                break;
            case 2:
                GeoBlockReporter.secondaryListeners.add(event);
                break;
            default:
                throw new UnknownEventException();
        }
    }
}
