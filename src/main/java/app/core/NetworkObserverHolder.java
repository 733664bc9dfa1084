/*
 * Resolves the network-observer service. A registered implementation is returned when there is
 * one; otherwise one default NetworkObserverServiceImpl is created on first use and stored in a
 * static ServiceRegistry field.
 */
package app.core;

import X.ServiceRegistry;

import com.ss.android.ugc.aweme.minilite.network.api.INetworkObserverService;
import com.ss.android.ugc.aweme.minilite.network.impl.NetworkObserverServiceImpl;

public final class NetworkObserverHolder {
    public static final NetworkObserverHolder INSTANCE = new NetworkObserverHolder();

    public static INetworkObserverService getService() {
        Object service = ServiceRegistry.getService(INetworkObserverService.class, false);
        if (service != null) {
            return (INetworkObserverService) service;
        }
        // Fall back to a lazily created default implementation
        if (ServiceRegistry.networkObserverService == null) {
            synchronized (INetworkObserverService.class) {
                if (ServiceRegistry.networkObserverService == null) {
                    ServiceRegistry.networkObserverService = new NetworkObserverServiceImpl();
                }
            }
        }
        return ServiceRegistry.networkObserverService;
    }
}
