/*
 * Extends ICommonService with a single operation that registers a RequestHook as a bridge
 * interceptor.
 */
package com.bytedance.pumbaa.hybrid.api;

import X.RequestHook;

import com.bytedance.pumbaa.base.ICommonService;

public interface IHybridService extends ICommonService {

    void addBridgeInterceptor(RequestHook bridgeInterceptor);
}
