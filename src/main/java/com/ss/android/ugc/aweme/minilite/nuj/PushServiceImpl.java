/*
 * Gives push-permission access through a shared instance, resolved from the registry or built
 * lazily once. Both operations delegate directly to PushPermissionHelper, which holds the decision
 * logic.
 */
package com.ss.android.ugc.aweme.minilite.nuj;

import androidx.fragment.app.FragmentActivity;
import app.core.PushPermissionHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import X.ServiceRegistry;

import com.ss.android.ugc.aweme.minilite.nuj.api.IPushService;

public final class PushServiceImpl implements IPushService {
    /**
     * Registry lookup comes first, then double-checked locking on IPushService.class, caching the
     * instance in ServiceRegistry.pushInstance.
     */
    public static IPushService getInstance() {
        Object service = ServiceRegistry.getService(IPushService.class, false);
        if (service != null) {
            return (IPushService) service;
        }
        if (ServiceRegistry.pushInstance == null) {
            synchronized (IPushService.class) {
                if (ServiceRegistry.pushInstance == null) {
                    ServiceRegistry.pushInstance = new PushServiceImpl();
                }
            }
        }
        return ServiceRegistry.pushInstance;
    }

    @Override
    public final boolean runNujOnTrigger(FragmentActivity fragmentActivity, int resultType, String scene, Function1<? super Boolean, Unit> pushPermissionResultHandler) {
        // The helper's boolean is returned unchanged; NUJServiceImpl treats false as the cue to
        // start the consent flow instead.
        return PushPermissionHelper.requestPushPermission(fragmentActivity, resultType, scene, pushPermissionResultHandler);
    }

    @Override
    public final boolean shouldShowNuj() {
        return PushPermissionHelper.shouldShowPushPermission();
    }
}
