/*
 * Monitor service that hands each report to MonitorReporter with the event name and JSON
 * properties, passing null for its two remaining arguments.
 */
package com.ss.android.ugc.aweme.incentive.service;

import X.MonitorReporter;
import X.ServiceRegistry;

import com.bytedance.touchpoint.api.service.IMonitorService;

import org.json.JSONObject;

public final class LiteMonitorService
        implements IMonitorService {
    // Prefers a registered implementation, otherwise lazily creates a shared local one.
    public static IMonitorService getInstance() {
        Object service = ServiceRegistry.getService(IMonitorService.class, false);
        if (service != null) {
            return (IMonitorService) service;
        }
        if (ServiceRegistry.monitorService == null) {
            synchronized (IMonitorService.class) {
                // The second check inside the lock keeps concurrent first callers from creating
                // two instances.
                if (ServiceRegistry.monitorService == null) {
                    ServiceRegistry.monitorService = new LiteMonitorService();
                }
            }
        }
        return (LiteMonitorService) ServiceRegistry.monitorService;
    }

    @Override
    public final void report(String eventName, JSONObject props) {
        // eventName and props are passed on unchanged, with no checks here.
        MonitorReporter.report(eventName, props, null, null);
    }
}
