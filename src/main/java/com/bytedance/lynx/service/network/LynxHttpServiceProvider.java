/*
 * Thin provider that forwards both request methods to LynxHttpService.getInstance(), so every
 * provider instance shares the one service object and its synchronous request path.
 */
package com.bytedance.lynx.service.network;

import X.HttpResponseCallback;
import X.HttpStreamCallback;

import com.zenlafen.jsbridge.network.HttpRequest;
import com.zenlafen.tasm.service.ILynxHttpService;
import com.zenlafen.tasm.service.IServiceProvider;

public class LynxHttpServiceProvider implements ILynxHttpService {
    @Override
    public void request(HttpRequest httpRequest, HttpResponseCallback httpResponseCallback) {
        LynxHttpService.getInstance().request(httpRequest, httpResponseCallback);
    }

    @Override
    public void requestStreaming(HttpRequest httpRequest, HttpResponseCallback httpResponseCallback, HttpStreamCallback httpStreamCallback) {
        LynxHttpService.getInstance().requestStreaming(httpRequest, httpResponseCallback, httpStreamCallback);
    }

    @Override
    public Class<? extends IServiceProvider> getServiceClass() {
        // Reports the interface class directly, while LynxHttpService derives its own answer
        // through ServiceClassResolver.
        return ILynxHttpService.class;
    }

}
