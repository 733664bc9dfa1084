package com.bytedance.pumbaa.hybrid.api;

import common.BridgeHook;
import common.HookInterceptor;
import common.HybridHookListener;
import common.RequestHook;

public interface IHybridHookService {
    void addRequestHook(RequestHook hook);
    void addResponseHook(HookInterceptor interceptor);
    void addBridgeHook(BridgeHook hook);
    void addErrorHook(HybridHookListener listener);
}
