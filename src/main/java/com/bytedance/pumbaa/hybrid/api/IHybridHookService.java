package com.bytedance.pumbaa.hybrid.api;

import X.BridgeHook;
import X.HookInterceptor;
import X.HybridHookListener;
import X.RequestHook;

public interface IHybridHookService {
    void addRequestHook(RequestHook hook);
    void addResponseHook(HookInterceptor interceptor);
    void addBridgeHook(BridgeHook hook);
    void addErrorHook(HybridHookListener listener);
}
