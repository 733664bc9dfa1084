/*
 * Sets up JS-injection monitoring: configure stores the given config in the static
 * JsInjectionHolder.config and registers a new JsInjectionHook with WebViewHooker. getInstance
 * prefers a service found in ServiceRegistry, and otherwise creates one shared instance with
 * double-checked locking and returns it.
 */
package com.bytedance.pumbaa.hybrid.monitor.jsinjection;

import X.JsInjectionConfig;
import X.JsInjectionHolder;
import X.JsInjectionHook;
import X.ServiceRegistry;

import com.bytedance.lynx.hybrid.webkit.WebViewHooker;
import com.bytedance.pumbaa.hybrid.monitor.api.IHybridJsInjectionMonitorService;

public final class HybridMonitorJsInjectionServiceImpl implements IHybridJsInjectionMonitorService {

    @Override
    public final void configure(JsInjectionConfig config) {
        JsInjectionHolder.config = (JsInjectionConfig) config;
        // Each call to configure registers another hook object, even if configure has already run.
        WebViewHooker.registerHook(new JsInjectionHook());
    }

    public static final IHybridJsInjectionMonitorService getInstance() {
        Object service = ServiceRegistry.getService(IHybridJsInjectionMonitorService.class, false);
        if (service != null) {
            return (IHybridJsInjectionMonitorService) service;
        }
        // No registered implementation: fall back to a lazily created shared instance
        if (ServiceRegistry.jsInjectionService == null) {
            synchronized (IHybridJsInjectionMonitorService.class) {
                // The second check inside the lock makes sure that threads racing past the first
                // null check create only one instance.
                if (ServiceRegistry.jsInjectionService == null) {
                    ServiceRegistry.jsInjectionService = new HybridMonitorJsInjectionServiceImpl();
                }
            }
        }
        return ServiceRegistry.jsInjectionService;
    }
}
