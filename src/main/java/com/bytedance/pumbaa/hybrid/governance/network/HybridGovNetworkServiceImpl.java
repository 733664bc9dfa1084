/*
 * Network governance service, obtained through the same registry-or-singleton lookup as the other
 * governance services. enable adds a RequestHook to the hybrid hook service when that service is
 * available. It then registers a JS-bridge net coloring service, built from the config, with the
 * Spark security center.
 */
package com.bytedance.pumbaa.hybrid.governance.network;

import X.ServiceRegistry;
import X.GovType;
import X.NetworkGovConfig;
import X.RequestHook;
import X.BaseGovService;

import com.bytedance.hybrid.spark.security.api.SparkSecurityServiceCenter;
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSBService;
import com.bytedance.pumbaa.hybrid.api.IHybridHookService;
import com.bytedance.pumbaa.hybrid.governance.api.IHybridNetworkGovService;
import com.bytedance.pumbaa.hybrid.impl.HybridHookServiceImpl;

public final class HybridGovNetworkServiceImpl extends BaseGovService<NetworkGovConfig>
        implements IHybridNetworkGovService {

    /**
     * A registered service wins; otherwise a fallback instance is created at most once under the
     * class lock, with the inner check covering threads that raced past the outer one.
     */
    public static IHybridNetworkGovService getInstance() {
        Object service = ServiceRegistry.getService(IHybridNetworkGovService.class, false);
        if (service != null) {
            return (IHybridNetworkGovService) service;
        }
        if (ServiceRegistry.networkInstance == null) {
            synchronized (IHybridNetworkGovService.class) {
                if (ServiceRegistry.networkInstance == null) {
                    ServiceRegistry.networkInstance = new HybridGovNetworkServiceImpl();
                }
            }
        }
        return ServiceRegistry.networkInstance;
    }

    @Override
    public final GovType getGovType() {
        return GovType.NETWORK;
    }

    @Override
    public final void enable(Object cfg) {

        NetworkGovConfig config = (NetworkGovConfig) cfg;
        // Only a non-null config with enabled false stops setup; a null config continues and is
        // passed on to JSBridgeNetColoringServiceImpl as null.
        if (config != null && !config.enabled) return;

        IHybridHookService service = HybridHookServiceImpl.getInstance();
        // When no hook service is available, only the request hook is skipped; the JS-bridge
        // registration still runs.
        if (service != null) {
            service.addRequestHook(new RequestHook());
        }

        SparkSecurityServiceCenter.INSTANCE
                .registerService(
                        SparkSecurityJSBService.class, new JSBridgeNetColoringServiceImpl(config));
    }
}
