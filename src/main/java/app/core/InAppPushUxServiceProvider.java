package app.core;

import com.ss.android.ugc.aweme.minilite.mini.plugin.ux.api.IInAppPushUxService;
import com.ss.android.ugc.aweme.minilite.mini.plugin.ux.service.InAppPushUxServiceImpl;

public final class InAppPushUxServiceProvider {
    /**
     * A registered service wins. Otherwise one default instance is created and cached in
     * ServiceLocator2.
     */
    public static final IInAppPushUxService getService() {
        Object service = ServiceLocator2.get(IInAppPushUxService.class, false);
        if (service != null) {
            return (IInAppPushUxService) service;
        }
        // lazily create the default implementation once
        if (ServiceLocator2.inAppPushUxService == null) {
            synchronized (IInAppPushUxService.class) {
                // Checked again under the lock so two threads that both passed the outer check
                // create only one instance.
                if (ServiceLocator2.inAppPushUxService == null) {
                    ServiceLocator2.inAppPushUxService = new InAppPushUxServiceImpl();
                }
            }
        }
        return ServiceLocator2.inAppPushUxService;
    }
}
