/*
 * Declares how hooks are plugged into the hybrid layer: request hooks, response interceptors,
 * bridge hooks, error listeners, hook callbacks, JSB hooks and detectors, each added through its
 * own void method.
 */
package com.bytedance.pumbaa.hybrid.api;

import X.BridgeHook;
import X.HookCallback;
import X.HookInterceptor;
import X.HybridHookListener;
import X.JsbHook;
import X.RaspDetector;
import X.RequestHook;

public interface IHybridHookService {
    void addRequestHook(RequestHook hook);
    void addResponseHook(HookInterceptor interceptor);
    void addBridgeHook(BridgeHook hook);
    void addErrorHook(HybridHookListener listener);
    void registerHookCallback(HookCallback callback);
    void registerJsbHook(JsbHook hook);
    void registerDetector(RaspDetector detector);
}
