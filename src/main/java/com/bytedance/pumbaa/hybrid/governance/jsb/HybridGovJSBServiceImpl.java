/*
 * Routes JSBridge governance through one lazily built JsbGovDispatcher. dispatch adds prioritized
 * GovEvent handlers to it, and enable registers a JSBridgeIFrameGovServiceImpl over that same
 * dispatcher with the security service center. Because both methods share the dispatcher, handlers
 * added before or after enable reach the registered adapter.
 */
package com.bytedance.pumbaa.hybrid.governance.jsb;

import X.BaseGovService;
import X.GovEvent;
import X.GovType;
import X.JsbGovConfig;
import common.JsbGovDispatcher;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import X.ServiceRegistry;

import com.bytedance.hybrid.spark.security.api.SparkSecurityServiceCenter;
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSBService;
import com.bytedance.pumbaa.hybrid.governance.api.IHybridJsbGovService;

import java.util.ArrayList;

public final class HybridGovJSBServiceImpl extends BaseGovService<JsbGovConfig> implements IHybridJsbGovService {
    /**
     * Built on the first getValue and reused after that; Kotlin's default lazy is synchronized, so
     * concurrent first callers get one dispatcher.
     */
    public final Lazy lazyDispatcher = LazyKt.lazy(JsbGovDispatcher::new);

    /**
     * An implementation found in ServiceRegistry is returned first. Otherwise one shared instance
     * is created under a lock on the interface class and cached in ServiceRegistry.jsbGovService.
     */
    public static IHybridJsbGovService getInstance() {
        Object service = ServiceRegistry.getService(IHybridJsbGovService.class, false);
        if (service != null) {
            return (IHybridJsbGovService) service;
        }
        if (ServiceRegistry.jsbGovService == null) {
            synchronized (IHybridJsbGovService.class) {
                if (ServiceRegistry.jsbGovService == null) {
                    ServiceRegistry.jsbGovService = new HybridGovJSBServiceImpl();
                }
            }
        }
        return ServiceRegistry.jsbGovService;
    }

    @Override
    public final void dispatch(GovEvent handler) {
        JsbGovDispatcher dispatcher = (JsbGovDispatcher) this.lazyDispatcher.getValue();
        // A null handler throws NullPointerException here, and the cast below fails unless
        // handlers is an ArrayList at runtime. Kotlin sortWith is stable, so handlers of equal
        // priority keep the order they were added in.
        Intrinsics.checkNotNull(handler);
        ((ArrayList) dispatcher.handlers).add(handler);
        // keep the registered handlers ordered after each addition
        CollectionsKt.sortWith(dispatcher.handlers, GovEvent.PRIORITY_ORDER);
    }

    @Override
    public final GovType getGovType() {
        return GovType.JSBridge;
    }

    @Override
    public final void enable(Object config) {
        JsbGovConfig govConfig = (JsbGovConfig) config;
        // No config counts as enabled; only a config whose enabled flag is false skips
        // registration.
        if (govConfig == null || govConfig.enabled) {
            SparkSecurityServiceCenter.INSTANCE.registerService(SparkSecurityJSBService.class, new JSBridgeIFrameGovServiceImpl((JsbGovDispatcher) this.lazyDispatcher.getValue()));
        }
    }
}
