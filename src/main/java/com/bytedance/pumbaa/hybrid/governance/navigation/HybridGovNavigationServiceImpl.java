/*
 * Navigation governance service: one process-wide instance, taken from the service registry first
 * and otherwise created here, holds a lazily built NavigationGovernor. dispatch adds GovEvent
 * handlers to that governor's list. enable registers a web navigation service with the Spark
 * security center that wraps the same governor, then installs a navigation hook and a bridge hook
 * on WebViewHooker. Handlers dispatched before or after enable reach the same governor, because
 * both paths read the one lazy value.
 */
package com.bytedance.pumbaa.hybrid.governance.navigation;

import X.ServiceRegistry;
import X.GovType;
import X.NavigationGovConfig;
import X.BaseGovService;
import X.NavigationGovernor;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import X.GovEvent;
import kotlin.Lazy;
import kotlin.LazyKt;
import X.NavigationHook;
import X.NavigationBridgeHook;

import com.bytedance.hybrid.spark.security.api.SparkSecurityServiceCenter;
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityWebNavigationService;
import com.bytedance.lynx.hybrid.webkit.WebViewHooker;
import com.bytedance.pumbaa.hybrid.governance.api.IHybridNavigationGovService;

import java.util.ArrayList;

public final class HybridGovNavigationServiceImpl extends BaseGovService<NavigationGovConfig> implements IHybridNavigationGovService {

    /**
     * Built on the first getValue call, so dispatch and enable share one governor for each service
     * instance.
     */
    public final Lazy valueHolder = LazyKt.lazy(NavigationGovernor::new);

    /**
     * A registered service takes precedence over the fallback instance, which is created at most
     * once under the class lock.
     */
    public static IHybridNavigationGovService getInstance() {
        Object service = ServiceRegistry.getService(IHybridNavigationGovService.class, false);
        if (service != null) {
            return (IHybridNavigationGovService) service;
        }
        if (ServiceRegistry.navigationInstance == null) {
            synchronized (IHybridNavigationGovService.class) {
                // The second null check stops two threads that both passed the first check from
                // each creating an instance.
                if (ServiceRegistry.navigationInstance == null) {
                    ServiceRegistry.navigationInstance = new HybridGovNavigationServiceImpl();
                }
            }
        }
        return ServiceRegistry.navigationInstance;
    }

    @Override
    public final void dispatch(GovEvent req) {
        NavigationGovernor governor = (NavigationGovernor) valueHolder.getValue();
        Intrinsics.checkNotNull(req);
        ((ArrayList) governor.handlers).add(req);
        // keep the handlers ordered by priority
        // The whole list is sorted again after each add, so handlers can be dispatched in any
        // order.
        CollectionsKt.sortWith(governor.handlers, GovEvent.PRIORITY_ORDER);
    }

    @Override
    public final GovType getGovType() {
        return GovType.NAVIGATION;
    }

    @Override
    public final void enable(Object cfg) {

        NavigationGovConfig config = (NavigationGovConfig) cfg;
        // A null config does not stop setup; only a non-null config with enabled false returns
        // early, and then nothing is registered.
        if (config != null && !config.enabled) return;
        SparkSecurityServiceCenter.INSTANCE
                .registerService(
                        SparkSecurityWebNavigationService.class,
                        new ThirdWebNavigationServiceImpl((NavigationGovernor) valueHolder.getValue()));

        WebViewHooker.registerNavigationHook(new NavigationHook());
        WebViewHooker.registerBridgeHook(new NavigationBridgeHook());
    }
}
