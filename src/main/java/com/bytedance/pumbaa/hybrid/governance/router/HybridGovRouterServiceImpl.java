/*
 * Router governance service, obtained through the registry-or-singleton lookup. enable hooks
 * activity lifecycle callbacks into the application once per process and creates a RouterGov from
 * the config. It then registers a web router service wrapping that router with the Spark security
 * center, and registers a setup callback for Isolate mode with RouterCenter. dispatch reaches the
 * router only after enable has created it, and events sent earlier are dropped.
 */
package com.bytedance.pumbaa.hybrid.governance.router;

import X.RouterCenter;
import X.ServiceRegistry;
import X.RouterMode;
import X.AppContext;
import X.HybridContextHolder;
import X.GovType;
import X.RouterGovConfig;
import X.ActivityLifecycleManager;
import X.RouterSetupCallback;
import X.BaseGovService;
import kotlin.jvm.internal.Intrinsics;
import X.GovEvent;
import X.RouterGov;

import android.app.Application;

import com.bytedance.hybrid.spark.security.api.SparkSecurityServiceCenter;
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityWebRouterService;
import com.bytedance.pumbaa.hybrid.governance.api.IHybridRouterGovService;

public final class HybridGovRouterServiceImpl extends BaseGovService<RouterGovConfig>
        implements IHybridRouterGovService {
    /**
     * Null until enable runs; each enable call assigns a new RouterGov, and the
     * ThirdWebRouterServiceImpl built in that call keeps the one it was given.
     */
    public RouterGov router;

    /**
     * The registry lookup comes first; the fallback instance is created once under the class lock,
     * and the double null check keeps racing threads from making two.
     */
    public static IHybridRouterGovService getInstance() {
        Object service = ServiceRegistry.getService(IHybridRouterGovService.class, false);
        if (service != null) {
            return (IHybridRouterGovService) service;
        }
        if (ServiceRegistry.routerInstance == null) {
            synchronized (IHybridRouterGovService.class) {
                if (ServiceRegistry.routerInstance == null) {
                    ServiceRegistry.routerInstance = new HybridGovRouterServiceImpl();
                }
            }
        }
        return ServiceRegistry.routerInstance;
    }

    @Override
    public final void dispatch(GovEvent req) {
        // The field is read once, so the null check and both calls use the same router.
        RouterGov r = router;
        if (null != r) {
            Intrinsics.checkNotNull(req);
            r.addHandler(req);
            r.start();
        }
    }

    @Override
    public final GovType getGovType() {
        return GovType.ROUTER;
    }

    @Override
    public final void enable(Object cfg) {

        RouterGovConfig config = (RouterGovConfig) cfg;
        // Only a non-null config with enabled false returns early; a null config still builds a
        // RouterGov from null.
        if (config != null && !config.enabled) return;

        AppContext ctx = HybridContextHolder.appContext;
        // Without an app context the lifecycle hook is skipped, but the router is still set up.
        if (null != ctx) {
            Application application = ctx.application;
            boolean debug = ctx.debug;
            // The static application field guards registration: once it is set, later enable calls
            // neither register the callbacks again nor change the debug flag.
            if (ActivityLifecycleManager.application == null) {
                ActivityLifecycleManager.application = application;
                ActivityLifecycleManager.debug = debug;
                application.registerActivityLifecycleCallbacks(ActivityLifecycleManager.lifecycleCallbacks);
            }
        }

        router = new RouterGov(config);
        RouterGov r = router;
        ThirdWebRouterServiceImpl impl = new ThirdWebRouterServiceImpl(r);
        SparkSecurityServiceCenter.INSTANCE
                .registerService(SparkSecurityWebRouterService.class, impl);
        RouterCenter.getInstance().register(RouterMode.Isolate, new RouterSetupCallback());
    }
}
