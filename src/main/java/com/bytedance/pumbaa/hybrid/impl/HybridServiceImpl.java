/*
 * Wires the hybrid security components to a config that is supplied lazily through a Function0.
 * getInstance returns a locator-registered IHybridService when one exists, and otherwise a
 * process-wide instance that it creates once. init stores the provider and invokes it. It then
 * initializes whichever RASP and monitor components exist and gathers their web-router services
 * and JSB hooks. Finally it publishes navigation state to GlobalState and hands the hooks to
 * BridgeHookDispatcher. applyPendingConfig invokes the stored provider again and pushes the result
 * to the same places, so it only has an effect after init has stored a provider.
 */
package com.bytedance.pumbaa.hybrid.impl;

import X.RequestHook;
import app.layout.DefaultNavigationPolicy;
import app.layout.GlobalState;
import app.layout.HookRegistry;
import app.layout.HybridComponentService;
import app.layout.HybridConfig;
import app.layout.JsBridgeHook;
import app.layout.ServiceContext;
import app.layout.ServiceLifecycle;
import app.layout.ServiceLocator;
import app.layout.WebViewHookCallback;
import app.layout.WebViewLoadHook;

import com.bytedance.lynx.hybrid.webkit.WebViewHooker;
import com.bytedance.pumbaa.common.interfaces.ILogger;
import com.bytedance.pumbaa.hybrid.api.IHybridService;
import com.bytedance.pumbaa.hybrid.base.NavigationConfig;
import com.bytedance.pumbaa.hybrid.impl.jsb.BridgeHookDispatcher;
import com.bytedance.pumbaa.hybrid.monitor.HybridMonitorServiceImpl;
import com.bytedance.pumbaa.hybrid.rasp.RaspServiceImpl;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class HybridServiceImpl implements IHybridService {

    /**
     * Set by init and read again by applyPendingConfig. It is invoked on each use rather than
     * cached, so each call sees whatever config the provider returns at that moment.
     */
    public Function0<HybridConfig> configProvider;

    public static IHybridService getInstance() {
        Object iHybridService = ServiceLocator.get(IHybridService.class, false);
        if (iHybridService != null) {
            return (IHybridService) iHybridService;
        }
        // A locator-registered instance wins. Otherwise the field is checked, then checked again
        // under the class lock, so concurrent first callers create only one instance.
        if (ServiceLocator.hybridService == null) {
            synchronized (IHybridService.class) {
                if (ServiceLocator.hybridService == null) {
                    ServiceLocator.hybridService = new HybridServiceImpl();
                }
            }
        }
        return ServiceLocator.hybridService;
    }

    @Override
    public void init(ServiceLifecycle stage, Object context,
                     Object configProvider, Object extraData) {
        // context must be a ServiceContext and configProvider a Function0, or these casts throw
        // ClassCastException. stage and extraData are not used.
        ServiceContext serviceContext = (ServiceContext) context;
        this.configProvider = (Function0<HybridConfig>) configProvider;
        //build hybridConfig
        Function0<HybridConfig> wrapperConfigProvider = this.configProvider;
        if (wrapperConfigProvider == null) {
            return;
        }
        HybridConfig hybridConfig = wrapperConfigProvider.invoke();
        // A null config skips all component setup, but the provider stays stored for later
        // applyPendingConfig calls.
        if (hybridConfig == null) {
            return;
        }

        //init components
        ArrayList commonMonitorServices = new ArrayList<>();
        ArrayList<JsBridgeHook> jsbHookList = new ArrayList<>();
        HybridComponentService ras = RaspServiceImpl.getInstance();
        if (ras != null) {
            // initialize runs before the create calls. For the monitor component, the create
            // methods read the context and config that initialize stores.
            ras.initialize(serviceContext, hybridConfig);
            jsbHookList.add(ras.createJsbService());
            commonMonitorServices.add(ras.createWebRouterService());
        }

        HybridComponentService monitor = HybridMonitorServiceImpl.getInstance();
        if (monitor != null) {
            monitor.initialize(serviceContext, hybridConfig);
            commonMonitorServices.add(monitor.createWebRouterService());
            jsbHookList.add(monitor.createJsbService());
        }

        //register hybrid service hook
        if (!commonMonitorServices.isEmpty()) {
            ILogger logger = serviceContext.logger;
            // navigationConfig must be non-null, because registerNavigationHook writes its policy
            // field.
            NavigationConfig config = hybridConfig.navigationConfig;
            registerNavigationHook(commonMonitorServices, logger, config);
        }

        //register jsb hook dispatcher
        if (!jsbHookList.isEmpty()) {
            BridgeHookDispatcher.INSTANCE.init(serviceContext.logger, jsbHookList,
                    hybridConfig.bridgeConfig);
        }

    }

    /**
     * Appends the services to GlobalState.services, which must be an ArrayList at runtime for the
     * cast to succeed. It adds a WebViewHookCallback to HookRegistry unless an equal one is
     * already present. It then publishes the callback, the config with a fresh
     * DefaultNavigationPolicy, and the logger to GlobalState before installing a WebViewLoadHook.
     */
    private void registerNavigationHook(ArrayList commonMonitorServices, ILogger logger,
                                        NavigationConfig navConfig) {

        ((ArrayList) GlobalState.services).addAll(commonMonitorServices);

        WebViewHookCallback hookCallback = new WebViewHookCallback();
        if (!HookRegistry.hooks.contains(hookCallback)) {
            HookRegistry.hooks.add(hookCallback);
        }
        GlobalState.hookCallback = hookCallback;

        DefaultNavigationPolicy navigationPolicy = new DefaultNavigationPolicy();
        // Mutates the config object returned by the provider, replacing any policy it carried.
        navConfig.policy = navigationPolicy;
        GlobalState.navigationConfig = navConfig;
        GlobalState.logger = logger;

        WebViewHooker.LC(new WebViewLoadHook());
    }

    @Override
    public void applyPendingConfig() {
        // Does nothing before init stores a provider, or when the provider returns null. The
        // returned navigationConfig must be non-null.
        Function0<HybridConfig> provider = configProvider;
        if (provider != null) {
            HybridConfig hybridConfig = provider.invoke();

            if (hybridConfig != null) {
                // Apply to GlobalState
                NavigationConfig navConfig = hybridConfig.navigationConfig;
                DefaultNavigationPolicy navigationPolicy = new DefaultNavigationPolicy();
                navConfig.policy = navigationPolicy;
                GlobalState.navigationConfig = navConfig;

                // Apply to BridgeHookDispatcher
                BridgeHookDispatcher.config = hybridConfig.bridgeConfig;

                // Apply to services
                HybridComponentService monitor = HybridMonitorServiceImpl.getInstance();
                if (monitor != null) {
                    monitor.updateConfig(hybridConfig);
                }

                HybridComponentService ras = RaspServiceImpl.getInstance();
                if (ras != null) {
                    ras.updateConfig(hybridConfig);
                }
            }
        }
    }

    @Override
    public void addBridgeInterceptor(RequestHook bridgeInterceptor) {
        BridgeHookDispatcher.INSTANCE.registerBridgeInterceptor(bridgeInterceptor);
    }
}
