/*
 * Keeps a key-to-handler map of under-16 callbacks and mirrors each registration and removal into
 * the IM ability service when that service is registered. Unregistering passes the exact handler
 * instance that was stored at registration, so the map decides what gets removed from the service.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.im;

import app.layout.Under16Handler;
import app.layout.Under16Callback;
import X.ServiceRegistry;
import app.layout.Under16HandlerImpl;

import com.ss.android.ugc.aweme.im.api.IIMService;
import com.ss.android.ugc.aweme.im.saas.host.api.im.callback.IIMUnder16Proxy;
import com.ss.android.ugc.aweme.im.service.IIMAbilityService;

import java.util.concurrent.ConcurrentHashMap;

public final class IMUnder16ProxyImpl implements IIMUnder16Proxy {
    public final ConcurrentHashMap<String, Under16Handler> proxies = new ConcurrentHashMap<>();

    @Override
    public final void registerProxy(String key, Under16Callback under16Callback) {
        // The first registration for a key wins. A later call with the same key, even with a
        // different callback, changes nothing.
        if (!this.proxies.containsKey(key)) {
            ConcurrentHashMap<String, Under16Handler> concurrentHashMap = this.proxies;
            Under16HandlerImpl under16HandlerImpl = new Under16HandlerImpl(under16Callback);
            concurrentHashMap.put(key, under16HandlerImpl);
            // Re-reads the stored handler. If the ability service is absent, the entry stays in
            // the map unregistered, and a repeat call with that key will not retry.
            Under16Handler under16Handler = this.proxies.get(key);
            if (under16Handler != null) {
                IIMAbilityService iIMAbilityService = (IIMAbilityService) ServiceRegistry.getService(IIMAbilityService.class, false, 14);
                if (iIMAbilityService != null) {
                    iIMAbilityService.registerUnder16Handler(under16Handler);
                }
            }
        }
    }

    @Override
    public final void unregisterProxy(String key) {
        // Removing an unknown key returns null and makes no service call.
        Under16Handler removed = this.proxies.remove(key);
        if (removed != null) {
            IIMAbilityService iIMAbilityService = (IIMAbilityService) ServiceRegistry.getService(IIMAbilityService.class, false, 14);
            if (iIMAbilityService != null) {
                iIMAbilityService.unregisterUnder16Handler(removed);
            }
        }
    }

    @Override
    public final boolean isUnder16Enabled() {
        IIMService iIMService = (IIMService) ServiceRegistry.getService(IIMService.class, false, 14);
        // Returns false when the IM service is not registered.
        return iIMService != null ? iIMService.isUnder16() : false;
    }
}
