// Stand-in for the Lynx engine's HTTP service interface (the Lynx engine is not in this build): the engine hands its
// network requests to the service registered for it.
package com.zenlafen.tasm.service;

import X.HttpResponseCallback;
import X.HttpStreamCallback;

import com.zenlafen.jsbridge.network.HttpRequest;

public interface ILynxHttpService extends IServiceProvider {
    void request(HttpRequest httpRequest, HttpResponseCallback httpResponseCallback);

    void requestStreaming(HttpRequest httpRequest, HttpResponseCallback httpResponseCallback, HttpStreamCallback httpStreamCallback);
}
