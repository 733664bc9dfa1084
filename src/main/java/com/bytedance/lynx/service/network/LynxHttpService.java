/*
 * Runs HTTP requests through one lazily created shared instance. Both request and requestStreaming
 * funnel into doRequest, which logs the url, opens a trace section, runs an HttpRequestTask to
 * completion and closes the section. The two paths differ only in the isStream flag and the stream
 * callback.
 */
package com.bytedance.lynx.service.network;

import X.HttpRequestTask;
import X.HttpResponseCallback;
import X.HttpStreamCallback;
import X.ServiceClassResolver;

import com.zenlafen.jsbridge.network.HttpRequest;
import com.zenlafen.tasm.base.LLog;
import com.zenlafen.tasm.base.TraceEvent;
import com.zenlafen.tasm.service.ILynxHttpService;

public class LynxHttpService implements ILynxHttpService {

    /**
     * Volatile, so under double-checked locking a thread that reads a non-null value in
     * getInstance sees a fully constructed object.
     */
    public static volatile LynxHttpService mInstance;

    public static LynxHttpService getInstance() {
        if (mInstance == null) {
            synchronized (LynxHttpService.class) {
                // This second null check inside the lock stops two threads that both passed the
                // first check from creating separate instances.
                if (mInstance == null) {
                    mInstance = new LynxHttpService();
                }
            }
        }
        return mInstance;
    }

    // Runs the request synchronously on the calling thread.
    private void doRequest(HttpRequest request, HttpResponseCallback httpResponseCallback,
                           HttpStreamCallback httpStreamCallback, boolean isStream) {
        LLog.LB(2, "NetworkModule", "call http request with url: " + request.LB);
        // The same label is passed before and after the task, so the traced span covers exactly
        // the run call.
        TraceEvent.L("NetworkModule.call");
        new HttpRequestTask(request, httpResponseCallback, httpStreamCallback, isStream).run();
        TraceEvent.LCI("NetworkModule.call");
    }

    @Override
    public void request(HttpRequest httpRequest, HttpResponseCallback httpResponseCallback) {
        // Plain requests pass no stream callback and set isStream to false.
        doRequest(httpRequest, httpResponseCallback, null, false);
    }

    @Override
    public void requestStreaming(HttpRequest httpRequest, HttpResponseCallback httpResponseCallback, HttpStreamCallback httpStreamCallback) {
        doRequest(httpRequest, httpResponseCallback, httpStreamCallback, true);
    }

    @Override
    public final Class getServiceClass() {
        return ServiceClassResolver.resolve(this);
    }
}
