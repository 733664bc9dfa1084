/*
 * While a sandbox handler is set, each request to the "/get_domains/v5/" path is checked by that
 * handler with the method, host, an empty string and the headers as a multimap. A refusal aborts
 * the call with an IOException that has an empty message. Every other request, and every request
 * while no handler is set, goes on unchanged.
 */
package com.bytedance.frameworks.baselib.network.http.ok3.impl;

import app.core.FilterBase;
import app.core.FilterGate;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttp3TTPSandBoxInterceptor implements Interceptor {

    /**
     * Read on every request from any thread; when set, it must also be a FilterGate, because
     * intercept casts it to one.
     */
    public static volatile FilterBase sandboxHandler;

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        if (sandboxHandler != null) {
            //在GetDomains的调用时拦截
            if ("/get_domains/v5/".equals(request.url().encodedPath())) {
                Map<String, List<String>> headers = request.headers().toMultimap();
                if (!((FilterGate) sandboxHandler).isAllowed(request.method(), request.url().host(), "", (Map) headers)) {
                    throw sneakyThrow(new IOException(""));
                }
            }
        }

        return chain.proceed(request);
    }

    // 不声明受检异常地抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
