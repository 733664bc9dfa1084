/*
 * Hook service that stores each registered hook in shared static registries or hands it to the
 * bridge dispatcher, so any code reading those registries sees hooks added through here.
 * getInstance prefers an implementation found in the service registry and otherwise lazily creates
 * one shared instance. Five of the seven hook methods only add the hook to a static collection.
 */
package com.bytedance.pumbaa.hybrid.impl;

import X.BridgeHook;
import X.BridgeHookItem;
import X.ErrorHookRegistry;
import X.HookCallback;
import X.HookInterceptor;
import X.HookRegistry;
import X.HybridHookListener;
import X.JsbHook;
import X.RaspDetector;
import X.RequestHook;
import X.ServiceRegistry;
import X.WebViewHybridHook;

import com.bytedance.lynx.hybrid.webkit.WebViewHooker;
import com.bytedance.pumbaa.hybrid.api.IHybridHookService;
import com.bytedance.pumbaa.hybrid.impl.jsb.BridgeHookDispatcher;

import java.util.ArrayList;
import java.util.List;

public final class HybridHookServiceImpl implements IHybridHookService {

  public static IHybridHookService getInstance() {
    Object local = ServiceRegistry.getService(IHybridHookService.class, false);
    if (local != null) {
      return (IHybridHookService) local;
    }
    // Double-checked locking on the interface's class object: concurrent first calls create only
    // one instance, and the inner check stops a thread that waited on the lock from replacing the
    // one already made.
    if (ServiceRegistry.hybridHookService == null) {
      synchronized (IHybridHookService.class) {
        if (ServiceRegistry.hybridHookService == null) {
          ServiceRegistry.hybridHookService = new HybridHookServiceImpl();
        }
      }
    }
    return ServiceRegistry.hybridHookService;
  }

  @Override
  public void addRequestHook(RequestHook requestHook) {
    BridgeHookDispatcher.INSTANCE.registerBridgeInterceptor(requestHook);
  }

  @Override
  public void addResponseHook(HookInterceptor responseHook) {
    HookRegistry.responseHooks.add(responseHook);
  }

  @Override
  public void addBridgeHook(BridgeHook bridgeHook) {
    // Both lists start empty here, so the dispatcher is initialised with the given bridge hook and
    // no items.
    List<HookInterceptor> bridgeInterceptors = new ArrayList<>();
    List<BridgeHookItem> bridgeHookItems = new ArrayList<>();
    HookRegistry.responseHooks.addAll(bridgeInterceptors);
    // Each call replaces any earlier bridge hook and registers another WebView hook.
    HookRegistry.bridgeHook = bridgeHook;
    WebViewHooker.registerHook(new WebViewHybridHook());
    BridgeHookDispatcher.INSTANCE.init(bridgeHookItems, bridgeHook);
  }

  @Override
  public void addErrorHook(HybridHookListener errorHook) {
    ErrorHookRegistry.errorHooks.add(errorHook);
  }

  @Override
  public void registerHookCallback(HookCallback callback) {
    HookRegistry.hookCallbacks.add(callback);
  }

  @Override
  public void registerJsbHook(JsbHook hook) {
    HookRegistry.jsbHooks.add(hook);
  }

  @Override
  public void registerDetector(RaspDetector detector) {
    HookRegistry.detectors.add(detector);
  }
}
