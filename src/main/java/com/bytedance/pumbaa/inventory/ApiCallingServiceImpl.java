/*
 * Entry point for the API-calling inventory. init reads an ApiCallingConfig, sets the static
 * flags, fills SampleHolder's "api" and "stack" sampling tables, and starts ReportManager with the
 * application, monitor, period and report fields. registerMonitor and unregisterMonitor maintain
 * static listener sets under the monitors lock. All state is static, so every instance, including
 * the one from instance(), shares it. enableForAll only takes effect if it runs before init,
 * because init reads isEnableAll once.
 */
package com.bytedance.pumbaa.inventory;

import X.ApiCallingInitParams;
import X.ApiCallingListener;
import X.ApiCallingMonitor;
import X.ApiCallingMonitorParams;
import X.SampleHolder;
import X.ServiceRegistry;

import java.util.Collections;
import java.util.LinkedHashSet;

public final class ApiCallingServiceImpl implements IApiCallingService {

    @Override
    public final void init(
            ApiCallingInitParams initParams,
            Object monitorParamsObject,
            Object configObject,
            Object extra) {
        // Both parameters arrive as Object and are cast, so an argument of the wrong type throws
        // ClassCastException. A null config returns before any state changes, which leaves enabled
        // at its default of true.
        ApiCallingMonitorParams monitorParams = (ApiCallingMonitorParams) monitorParamsObject;
        ApiCallingConfig config = (ApiCallingConfig) configObject;
        if (config == null) {
            return;
        }

        // enabled follows the config even when the config turns the feature off. In that case
        // nothing else is initialised.
        enabled = config.getEnable();
        if (config.getEnable()) {

            debugReport = initParams.debug;
            // The enable-all mode replaces the configured rates with a single "default" rate of
            // 1.0 for both the api and stack tables.
            if (isEnableAll) {
                SampleHolder.samples.put("api", Collections.singletonMap("default", 1.0));
                SampleHolder.samples.put("stack", Collections.singletonMap("default", 1.0));
            } else {
                SampleHolder.samples.put("api", config.getApiSample());
                SampleHolder.samples.put("stack", config.getStackSample());
            }

            // monitorParams is dereferenced here, so it must be non-null whenever the config is
            // enabled.
            ReportManager.INSTANCE.init(
                    initParams.application,
                    monitorParams.monitor,
                    config.getPeriod(),
                    config.getReportFields());

            // This is set as soon as ReportManager.init returns. That init catches its own
            // failures, so this flag does not show whether the report directory was set up.
            isInitSucc = true;

        }
    }

    @Override
    public final void release() {

    }

    @Override
    public final void registerMonitor(ApiCallingListener monitor) {
        // Registration and removal both lock the monitors set, so concurrent calls do not corrupt
        // either set.
        synchronized (monitors) {
            monitors.add(monitor);
        }
    }

    @Override
    public final void unregisterMonitor(ApiCallingListener monitor) {
        synchronized (monitors) {
            monitors.remove(monitor);
            // A listener is removed from both sets under the same lock.
            registeredMonitors.remove(monitor);
        }
    }

    public static final Companion Companion = new Companion();

    /**
     * Static accessors that read and write the same static fields as the class-level isInitSucc
     * and enableForAll methods.
     */
    public static final class Companion {

        public final boolean isInitSucc() {
            return ApiCallingServiceImpl.isInitSucc;
        }

        public final void enableForAll() {
            ApiCallingServiceImpl.isEnableAll = true;
        }
    }

    public static boolean isInitSucc;

    public static boolean isEnableAll;

    public static boolean isInitSucc() {
        return isInitSucc;
    }

    public static void enableForAll() {
        Companion.enableForAll();
    }

    /**
     * Uses the same registry-first, lazily created fallback pattern as the other services: a
     * registered service wins, and otherwise one shared instance is created under a class lock.
     */
    public static IApiCallingService instance() {
        Object service = ServiceRegistry.getService(IApiCallingService.class, false);
        if (service != null) {
            return (IApiCallingService) service;
        }
        // No registered implementation: fall back to a lazily created shared instance
        if (ServiceRegistry.apiCallingService == null) {
            synchronized (IApiCallingService.class) {
                if (ServiceRegistry.apiCallingService == null) {
                    ServiceRegistry.apiCallingService = new ApiCallingServiceImpl();
                }
            }
        }
        return ServiceRegistry.apiCallingService;
    }

    /**
     * True until init runs with a config whose enable flag is false.
     */
    public static boolean enabled = true;

    public static boolean debugReport;

    public static final LinkedHashSet<ApiCallingMonitor> monitors = new LinkedHashSet<ApiCallingMonitor>();
    public static final LinkedHashSet<ApiCallingMonitor> registeredMonitors = new LinkedHashSet<ApiCallingMonitor>();
}
