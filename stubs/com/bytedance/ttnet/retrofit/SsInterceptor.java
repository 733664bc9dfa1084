// Stand-in for TTNet's SsInterceptor (the first interceptor of every TTNet Retrofit client, which fills in the
// TTNet request info): no TTNet engine runs here, so it hands each request on unchanged.
package com.bytedance.ttnet.retrofit;

import app.core.Interceptor;
import app.core.InterceptorChain;
import app.core.Response;

public final class SsInterceptor implements Interceptor {

    @Override
    public Response<?> intercept(InterceptorChain chain) {
        return chain.proceed(chain.request);
    }
}
