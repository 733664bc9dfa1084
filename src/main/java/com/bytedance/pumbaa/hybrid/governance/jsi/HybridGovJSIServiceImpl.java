package com.bytedance.pumbaa.hybrid.governance.jsi;

import common.BaseHybridGovService;
import common.DispatcherFactories;
import common.GovChecks;
import common.GovType;
import common.GovernanceHandler;
import common.HandlerComparator;
import common.HandlerKeySelector;
import common.JsiGovConfig;
import common.JsiGovDispatcher;
import kotlin.Lazy;
import common.LazyValues;
import X.ServiceRegistry;
import common.Sorting;

import com.bytedance.hybrid.spark.security.api.SparkSecurityServiceCenter;
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSIService;
import com.bytedance.pumbaa.hybrid.governance.api.IHybridJsiGovService;

import java.util.ArrayList;

public final class HybridGovJSIServiceImpl extends BaseHybridGovService implements IHybridJsiGovService {
    /**
     * dispatch and registerSecurityService both take the dispatcher from this one holder, so they
     * share the same dispatcher.
     */
    public final Lazy lazyDispatcher = LazyValues.create(DispatcherFactories.get(17));

    /**
     * A service found in the registry always wins. Otherwise one fallback instance is created
     * under double-checked locking on the interface class.
     */
    public static IHybridJsiGovService getInstance() {
        Object obj = ServiceRegistry.getService(IHybridJsiGovService.class, false);
        if (obj != null) {
            return (IHybridJsiGovService) obj;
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
    public final void dispatch(GovernanceHandler handler) {
        JsiGovDispatcher dispatcher = (JsiGovDispatcher) this.lazyDispatcher.getValue();
        // Validation runs before the add, so a handler that fails it never enters the list. The
        // dispatcher's handler list must be an ArrayList, or the cast below throws.
        GovChecks.validate(handler);
        ((ArrayList) dispatcher.handlers).add(handler);
        // keep the registered handlers ordered after each addition
        HandlerKeySelector keySelector = new HandlerKeySelector(0);
        HandlerComparator comparator = new HandlerComparator(keySelector, 0);
        Sorting.sortWith(dispatcher.handlers, comparator);
    }

    @Override
    public final GovType getGovType() {
        return GovType.JSInterface;
    }

    @Override
    public final void registerSecurityService(Object config) {
        JsiGovConfig govConfig = (JsiGovConfig) config;
        // A null config counts as enabled. Only a config with enabled set to false skips
        // registering the interface interceptor.
        if (govConfig == null || govConfig.enabled) {
              SparkSecurityServiceCenter.INSTANCE.registerService(SparkSecurityJSIService.class, new JavaScriptInterfaceGovServiceImpl((JsiGovDispatcher) this.lazyDispatcher.getValue()));
        }
    }
}
