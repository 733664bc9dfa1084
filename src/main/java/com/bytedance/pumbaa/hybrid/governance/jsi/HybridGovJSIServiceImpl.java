/*
 * Governs JavaScript interfaces in the same way. GovEvent handlers collect in one lazily created
 * JsiGovDispatcher, and enable registers a JavaScriptInterfaceGovServiceImpl over that dispatcher
 * with the security service center. getGovType reports GovType.JSInterface.
 */
package com.bytedance.pumbaa.hybrid.governance.jsi;

import X.BaseGovService;
import X.GovEvent;
import X.GovType;
import X.JsiGovConfig;
import common.JsiGovDispatcher;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import X.ServiceRegistry;

import com.bytedance.hybrid.spark.security.api.SparkSecurityServiceCenter;
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSIService;
import com.bytedance.pumbaa.hybrid.governance.api.IHybridJsiGovService;

import java.util.ArrayList;

public final class HybridGovJSIServiceImpl extends BaseGovService<JsiGovConfig> implements IHybridJsiGovService {
    /**
     * Created on first access and shared by dispatch and enable, so handlers can be added before
     * or after enable.
     */
    public final Lazy lazyDispatcher = LazyKt.lazy(JsiGovDispatcher::new);

    /**
     * An implementation held by ServiceRegistry is preferred. Failing that, one fallback is
     * created under double-checked locking on IHybridJsiGovService.class and kept in
     * ServiceRegistry.jsiGovService.
     */
    public static IHybridJsiGovService getInstance() {
        Object service = ServiceRegistry.getService(IHybridJsiGovService.class, false);
        if (service != null) {
            return (IHybridJsiGovService) service;
        }
        if (ServiceRegistry.jsiGovService == null) {
            synchronized (IHybridJsiGovService.class) {
                if (ServiceRegistry.jsiGovService == null) {
                    ServiceRegistry.jsiGovService = new HybridGovJSIServiceImpl();
                }
            }
        }
        return ServiceRegistry.jsiGovService;
    }

    @Override
    public final void dispatch(GovEvent handler) {
        JsiGovDispatcher dispatcher = (JsiGovDispatcher) this.lazyDispatcher.getValue();
        // Rejects null with NullPointerException. The full list is re-sorted by
        // GovEvent.PRIORITY_ORDER on every add, and the stable sort keeps equal-priority handlers
        // in insertion order.
        Intrinsics.checkNotNull(handler);
        ((ArrayList) dispatcher.handlers).add(handler);
        // keep the registered handlers ordered after each addition
        CollectionsKt.sortWith(dispatcher.handlers, GovEvent.PRIORITY_ORDER);
    }

    @Override
    public final GovType getGovType() {
        return GovType.JSInterface;
    }

    @Override
    public final void enable(Object config) {
        JsiGovConfig govConfig = (JsiGovConfig) config;
        // Enabled when no config is given or when its enabled flag is true. Any argument that is
        // not a JsiGovConfig fails the cast above with ClassCastException.
        if (govConfig == null || govConfig.enabled) {
              SparkSecurityServiceCenter.INSTANCE.registerService(SparkSecurityJSIService.class, new JavaScriptInterfaceGovServiceImpl((JsiGovDispatcher) this.lazyDispatcher.getValue()));
        }
    }
}
