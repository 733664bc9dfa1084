package com.bytedance.pumbaa.hybrid.governance.jsb;

import common.BaseHybridGovService;
import common.DispatcherFactories;
import common.GovChecks;
import common.GovType;
import common.GovernanceHandler;
import common.HandlerComparator;
import common.HandlerKeySelector;
import common.JsbGovConfig;
import common.JsbGovDispatcher;
import kotlin.Lazy;
import common.LazyValues;
import X.ServiceRegistry;
import common.Sorting;

import com.bytedance.hybrid.spark.security.api.SparkSecurityServiceCenter;
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSBService;
import com.bytedance.pumbaa.hybrid.governance.api.IHybridJsbGovService;

import java.util.ArrayList;

public final class HybridGovJSBServiceImpl extends BaseHybridGovService implements IHybridJsbGovService {
    /**
     * dispatch and registerSecurityService both take the dispatcher from this one holder, so they
     * share the same dispatcher.
     */
    public final Lazy lazyDispatcher = LazyValues.create(DispatcherFactories.get(16));

    /**
     * A service found in the registry always wins. Otherwise one fallback instance is created
     * under double-checked locking on the interface class.
     */
    public static IHybridJsbGovService getInstance() {
        Object obj = ServiceRegistry.getService(IHybridJsbGovService.class, false);
        if (obj != null) {
            return (IHybridJsbGovService) obj;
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
    public final void dispatch(GovernanceHandler handler) {
        JsbGovDispatcher dispatcher = (JsbGovDispatcher) this.lazyDispatcher.getValue();
        // Validation runs before the add, so a handler that fails it never enters the list. The
        // dispatcher's handler list must be an ArrayList, or the cast below throws.
        GovChecks.validate(handler);
        ((ArrayList) dispatcher.handlers).add(handler);
        // keep the registered handlers ordered after each addition
        HandlerKeySelector keySelector = new HandlerKeySelector(26);
        HandlerComparator comparator = new HandlerComparator(keySelector, 6);
        Sorting.sortWith(dispatcher.handlers, comparator);
    }

    @Override
    public final GovType getGovType() {
        return GovType.JSBridge;
    }

    @Override
    public final void registerSecurityService(Object config) {
        JsbGovConfig govConfig = (JsbGovConfig) config;
        // A null config counts as enabled. Only a config with enabled set to false skips
        // registering the bridge interceptor.
        if (govConfig == null || govConfig.enabled) {
            SparkSecurityServiceCenter.INSTANCE.registerService(SparkSecurityJSBService.class, new JSBridgeIFrameGovServiceImpl((JsbGovDispatcher) this.lazyDispatcher.getValue()));
        }
    }
}
