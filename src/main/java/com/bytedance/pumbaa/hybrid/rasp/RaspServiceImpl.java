/*
 * Sets up the RASP components for hybrid pages from one service instance, which holds the host and
 * hook configs and a shared CallbackList. That instance builds the JSB hook, JSB service and
 * detector and registers them with the hybrid hook service. init must run first because it creates
 * the callback list and stores the configs that initJsbRasp and initDetector pass on.
 * setHookConfig pushes a new hook config into whichever parts already exist.
 */
package com.bytedance.pumbaa.hybrid.rasp;

import X.CallbackList;
import X.RaspEventReporter;
import X.HookCallback;
import X.HookConfig;
import X.HostConfig;
import X.JsbHook;
import X.RaspCallback;
import X.RaspDetector;
import X.ServiceRegistry;

import com.bytedance.hybrid.spark.security.api.SparkSecurityServiceCenter;
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSBService;
import com.bytedance.pumbaa.hybrid.api.IHybridHookService;
import com.bytedance.pumbaa.hybrid.impl.HybridHookServiceImpl;
import com.bytedance.pumbaa.hybrid.rasp.api.IRaspService;
import com.bytedance.pumbaa.hybrid.rasp.jsb.JSBridgeRASPServiceImpl;
import com.bytedance.pumbaa.ruler.adapter.api.IRuleEngineService;

public final class RaspServiceImpl implements IRaspService {
    public RaspDetector raspDetector;
    public JsbHook jsbHook;
    public JSBridgeRASPServiceImpl jsbService;
    public RaspEventReporter eventReporter;
    public CallbackList callbackList;
    public HookConfig hookConfig;
    public HostConfig hostConfig;

    public static IRaspService getInstance() {
        // A registered IRaspService takes precedence; the shared fallback below is used only when
        // the registry has none.
        Object service = ServiceRegistry.getService(IRaspService.class, false);
        if (service != null) {
            return (IRaspService) service;
        }
        // lazily create the fallback instance when no service is registered
        if (ServiceRegistry.raspService == null) {
            synchronized (IRaspService.class) {
                // The second null check inside the lock stops two racing threads from each
                // creating an instance.
                if (ServiceRegistry.raspService == null) {
                    ServiceRegistry.raspService = new RaspServiceImpl();
                }
            }
        }
        return ServiceRegistry.raspService;
    }

    @Override
    public void init(HostConfig hostConfig, HookConfig hookConfig) {
        this.hostConfig = hostConfig;
        this.hookConfig = hookConfig;
        // checkRasp adds callbacks to this same instance, which is also what the reporter, JSB
        // service, JSB hook and detector are constructed with.
        this.callbackList = new CallbackList(0);
        // hostConfig is read here without a null check, so init needs a non-null host config,
        // while the later init steps accept null.
        this.eventReporter = new RaspEventReporter(hostConfig.eventMonitor, callbackList);

        //init hook
        final IHybridHookService hybridHookHookService = HybridHookServiceImpl.getInstance();
        if (hybridHookHookService != null) {
            hybridHookHookService.registerHookCallback(new HookCallback(hookConfig, this));
        }
    }

    @Override
    public void setHookConfig(HookConfig hookConfig) {
        this.hookConfig = hookConfig;
        // initJsbRasp assigns jsbService just before jsbHook, so a non-null jsbHook means
        // jsbService exists too.
        if (jsbHook != null) {
            jsbHook.hookConfig = hookConfig;
            jsbService.raspConfig = hookConfig;
        }

        if (raspDetector != null) {
            raspDetector.hookConfig = hookConfig;
        }
    }

    @Override
    public void initJsbRasp() {
        jsbService = new JSBridgeRASPServiceImpl(hookConfig, hostConfig == null ? null : hostConfig.eventMonitor, callbackList);
        SparkSecurityServiceCenter.INSTANCE.registerService(SparkSecurityJSBService.class, jsbService);

        IHybridHookService hybridHookHookService = HybridHookServiceImpl.getInstance();
        jsbHook = new JsbHook(hookConfig, hostConfig == null ? null : hostConfig.eventMonitor, callbackList);
        hybridHookHookService.registerJsbHook(jsbHook);
    }

    @Override
    public void checkRasp(RaspCallback callback) {
        // Before init there is no list, so any callback passed in then is dropped without an
        // error.
        if (callbackList != null) {
            callbackList.callbacks.add(callback);
        }
    }

    @Override
    public void initDetector() {
        final IHybridHookService prodIHybridHookService = HybridHookServiceImpl.getInstance();
        raspDetector = new RaspDetector(hookConfig, hostConfig == null ? null : hostConfig.eventMonitor, getRuleEngine(), callbackList);
        prodIHybridHookService.registerDetector(raspDetector);
    }

    private IRuleEngineService getRuleEngine() {
        // Returns null when hostConfig is missing or its ruleEngine is not an IRuleEngineService,
        // and the detector is then built without a rule engine.
        return hostConfig != null && hostConfig.ruleEngine instanceof IRuleEngineService ? (IRuleEngineService) hostConfig.ruleEngine : null;
    }
}
