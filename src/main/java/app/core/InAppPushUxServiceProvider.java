package app.core;

import X.ServiceRegistry;

import com.ss.android.ugc.aweme.minilite.mini.plugin.ux.api.IInAppPushUxService;
import com.ss.android.ugc.aweme.minilite.mini.plugin.ux.service.InAppPushUxServiceImpl;

public final class InAppPushUxServiceProvider {
    /**
     * A registered service wins. Otherwise one default instance is created and cached in
     * ServiceRegistry.
     */
    public static final IInAppPushUxService getService() {
        Object service = ServiceRegistry.getService(IInAppPushUxService.class, false);
        if (service != null) {
            return (IInAppPushUxService) service;
        }
        // lazily create the default implementation once
        if (ServiceRegistry.inAppPushUxService == null) {
            synchronized (IInAppPushUxService.class) {
                // Checked again under the lock so two threads that both passed the outer check
                // create only one instance.
                if (ServiceRegistry.inAppPushUxService == null) {
                    ServiceRegistry.inAppPushUxService = new InAppPushUxServiceImpl();
                }
            }
        }
        return ServiceRegistry.inAppPushUxService;
    }
}
