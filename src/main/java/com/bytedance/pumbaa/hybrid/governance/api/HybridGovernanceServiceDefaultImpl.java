/*
 * Fans governance out to seven per-area services: the CSP service comes only from ServiceRegistry,
 * and each other one comes from its own getInstance. getInstance prefers a registered
 * implementation and otherwise lazily creates one shared default. dispatch routes an event to a
 * single matching service. applyConfig gives each present service its own slice of the GovConfig,
 * in a fixed order.
 */
package com.bytedance.pumbaa.hybrid.governance.api;

import X.ServiceRegistry;
import X.GovConfig;
import X.GovEvent;

import com.bytedance.pumbaa.hybrid.governance.jsb.HybridGovJSBServiceImpl;
import com.bytedance.pumbaa.hybrid.governance.jsi.HybridGovJSIServiceImpl;
import com.bytedance.pumbaa.hybrid.governance.jsinjection.HybridGovJSInjectionServiceImpl;
import com.bytedance.pumbaa.hybrid.governance.navigation.HybridGovNavigationServiceImpl;
import com.bytedance.pumbaa.hybrid.governance.network.HybridGovNetworkServiceImpl;
import com.bytedance.pumbaa.hybrid.governance.router.HybridGovRouterServiceImpl;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.json.JSONException;

public class HybridGovernanceServiceDefaultImpl implements IHybridGovernanceService {
    public static IHybridGovernanceService getInstance() {
        Object impl = ServiceRegistry.getService(IHybridGovernanceService.class, false);
        if (impl != null) {
            return (IHybridGovernanceService) impl;
        }
        // The registry is checked on every call, so an implementation registered later wins over
        // the cached default. The second null check inside the lock keeps two racing threads from
        // creating two defaults.
        if (ServiceRegistry.governanceService == null) {
            synchronized (IHybridGovernanceService.class) {
                if (ServiceRegistry.governanceService == null) {
                    ServiceRegistry.governanceService =
                            new HybridGovernanceServiceDefaultImpl();
                }
            }
        }
        return ServiceRegistry.governanceService;
    }

    @Override
    public void dispatch(GovEvent event) {
        // Null services are dropped from the list, so a missing area is skipped rather than
        // failing.
        List<IHybridGovService> services = CollectionsKt.listOfNotNull(new IHybridGovService[]{
                        ServiceRegistry.getService(IHybridCspGovService.class, false),
                        HybridGovJSInjectionServiceImpl.getInstance(),
                        HybridGovJSIServiceImpl.getInstance(),
                        HybridGovJSBServiceImpl.getInstance(),
                        HybridGovRouterServiceImpl.getInstance(),
                        HybridGovNavigationServiceImpl.getInstance(),
                        HybridGovNetworkServiceImpl.getInstance()});
        for (IHybridGovService service : services) {
            // Only the first service whose type equals the event target's type gets the event. If
            // none matches, the event is dropped.
            if (service.getGovType() == event.getTarget().govType) {
                service.dispatch(event);
                break;
            }
        }
    }

    @Override
    public void applyConfig(GovConfig config) throws JSONException {
        // A JSONException from any service stops this method, and the services later in this order
        // are left unconfigured.
        IHybridGovService cspService = ServiceRegistry.getService(IHybridCspGovService.class, false);
        if (cspService != null) {
            cspService.applyConfig(config.cspConfig);
        }

        IHybridGovService jsInjectionService = HybridGovJSInjectionServiceImpl.getInstance();
        if (jsInjectionService != null) {
            jsInjectionService.applyConfig(config.jsInjectionConfig);
        }

        IHybridGovService jsiService = HybridGovJSIServiceImpl.getInstance();
        if (jsiService != null) {
            jsiService.applyConfig(config.jsiConfig);
        }

        IHybridGovService jsbService = HybridGovJSBServiceImpl.getInstance();
        if (jsbService != null) {
            jsbService.applyConfig(config.jsbConfig);
        }

        IHybridGovService routerService = HybridGovRouterServiceImpl.getInstance();
        if (routerService != null) {
            routerService.applyConfig(config.routerConfig);
        }

        IHybridGovService navigationService = HybridGovNavigationServiceImpl.getInstance();
        if (navigationService != null) {
            navigationService.applyConfig(config.navigationConfig);
        }

        IHybridGovService networkService = HybridGovNetworkServiceImpl.getInstance();
        if (networkService != null) {
            networkService.applyConfig(config.networkConfig);
        }
    }
}
