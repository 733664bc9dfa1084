/*
 * Cross-platform service whose two operations delegate to static warm-up helpers. hasWarmupWebView
 * asks WebViewWarmer whether it is ready, and warmup switches on WarmupController and starts it.
 */
package com.ss.android.ugc.aweme.incentive.service;

import X.ServiceRegistry;
import X.WarmupController;
import X.WebViewWarmer;

import com.bytedance.touchpoint.api.service.ICrossPlatformService;

public final class LiteCrossPlatformService
        implements ICrossPlatformService {
    // Prefers a registered implementation, otherwise lazily creates a shared local one.
    public static ICrossPlatformService getInstance() {
        Object service = ServiceRegistry.getService(ICrossPlatformService.class, false);
        if (service != null) {
            return (ICrossPlatformService) service;
        }
        if (ServiceRegistry.crossPlatformService == null) {
            synchronized (ICrossPlatformService.class) {
                // The second check inside the lock keeps concurrent first callers from creating
                // two instances.
                if (ServiceRegistry.crossPlatformService == null) {
                    ServiceRegistry.crossPlatformService = new LiteCrossPlatformService();
                }
            }
        }
        // The cast requires the shared slot to hold this class.
        return (LiteCrossPlatformService) ServiceRegistry.crossPlatformService;
    }

    @Override
    public final boolean hasWarmupWebView() {
        return WebViewWarmer.isReady();
    }

    @Override
    public final void warmup() {
        // Sets the global flag, then starts the controller. Both are static, so the effect is
        // shared by every caller.
        WarmupController.enabled = true;
        WarmupController.start();
    }
}
