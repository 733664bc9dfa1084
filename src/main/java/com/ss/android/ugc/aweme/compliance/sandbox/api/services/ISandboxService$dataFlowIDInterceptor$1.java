/*
 * A stateless singleton: one shared INSTANCE serves every caller, and each call forwards at once.
 */
package com.ss.android.ugc.aweme.compliance.sandbox.api.services;

import app.core.Interceptor;
import app.core.InterceptorChain;
import app.core.Response;

/**
 * The data-flow-id interceptor ISandboxService hands out by default: it adds nothing to the request.
 */
public final class ISandboxService$dataFlowIDInterceptor$1 implements Interceptor {
    public static final ISandboxService$dataFlowIDInterceptor$1 INSTANCE = new ISandboxService$dataFlowIDInterceptor$1();

    @Override
    public Response<?> intercept(InterceptorChain chain) {
        // Passing chain.request unchanged returns whatever the rest of the chain produces.
        return chain.proceed(chain.request);
    }
}
