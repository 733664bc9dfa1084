/*
 * Connects the JS-injection governance rules to the Spark security layer. getInstance returns a
 * service registered in ServiceRegistry, or else a shared instance it creates on first use. enable
 * turns a JsInjectionGovConfig into a chain of whitelist, monitor and block interceptors, and
 * registers a JSInjectionSparkServiceImpl that wraps that chain. dispatch then adds entries to the
 * same chain and re-sorts it by priority. dispatch does nothing until enable has built a chain.
 */
package com.bytedance.pumbaa.hybrid.governance.jsinjection;

import X.BaseGovService;
import X.GovEvent;
import X.GovType;
import X.JsInjectionBlockInterceptor;
import X.JsInjectionChain;
import X.JsInjectionGovConfig;
import X.JsInjectionInterceptor;
import X.JsInjectionMonitorInterceptor;
import X.JsInjectionWhiteListInterceptor;
import kotlin.collections.CollectionsKt;
import X.ServiceRegistry;
import kotlin.jvm.internal.Intrinsics;

import com.bytedance.hybrid.spark.security.api.SparkSecurityServiceCenter;
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSInjectionService;
import com.bytedance.pumbaa.hybrid.governance.api.IHybridJsInjectionGovService;

import java.util.ArrayList;
import java.util.List;

public final class HybridGovJSInjectionServiceImpl extends BaseGovService<JsInjectionGovConfig> implements IHybridJsInjectionGovService {
    public JsInjectionChain chain;

    /**
     * A service found in ServiceRegistry wins. Otherwise a second null check inside the lock stops
     * two racing callers from each storing their own new instance.
     */
    public static IHybridJsInjectionGovService getInstance() {
        Object objFind = ServiceRegistry.getService(IHybridJsInjectionGovService.class, false);
        if (objFind != null) {
            return (IHybridJsInjectionGovService) objFind;
        }
        if (ServiceRegistry.jsInjectionGovService == null) {
            synchronized (IHybridJsInjectionGovService.class) {
                if (ServiceRegistry.jsInjectionGovService == null) {
                    ServiceRegistry.jsInjectionGovService = new HybridGovJSInjectionServiceImpl();
                }
            }
        }
        return ServiceRegistry.jsInjectionGovService;
    }

    @Override
    public final void dispatch(GovEvent dispatcher) {
        // The field is read once, so the null check and the add use the same chain even if enable
        // replaces it in between.
        JsInjectionChain jsInjectionChain = this.chain;
        if (jsInjectionChain != null) {
            // A null dispatcher throws here, before the list is touched.
            Intrinsics.checkNotNull(dispatcher);
            ((ArrayList) jsInjectionChain.interceptors).add(dispatcher);
            // the interceptors are re-sorted after every addition
            CollectionsKt.sortWith(jsInjectionChain.interceptors, GovEvent.PRIORITY_ORDER);
        }
    }

    @Override
    public final GovType getGovType() {
        return GovType.JSInjection;
    }

    @Override
    public final void enable(Object configObject) {
        JsInjectionGovConfig config = (JsInjectionGovConfig) configObject;
        // an explicitly disabled config skips registration; a missing one does not
        if (config != null && !config.enabled) {
            return;
        }
        // Even when config is null, all three interceptors are built and receive it.
        List interceptors = CollectionsKt.listOf(new JsInjectionInterceptor[]{new JsInjectionWhiteListInterceptor(config), new JsInjectionMonitorInterceptor(config), new JsInjectionBlockInterceptor(config)});
        JsInjectionChain jsInjectionChain = new JsInjectionChain(interceptors);
        // Each enable call builds a new chain, so entries added earlier through dispatch are not
        // carried over.
        this.chain = jsInjectionChain;
        SparkSecurityServiceCenter.INSTANCE.registerService(SparkSecurityJSInjectionService.class, new JSInjectionSparkServiceImpl(jsInjectionChain));
    }
}
