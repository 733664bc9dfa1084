// Stand-in for TTNet baselib's RequestVertifyInterceptor (the request-signature check that goes last in every
// TTNet Retrofit client): no TTNet engine runs here, so it hands each request on unchanged.
package com.bytedance.frameworks.baselib.network.http.retrofit;

import app.core.Interceptor;
import app.core.InterceptorChain;
import app.core.Response;

public final class RequestVertifyInterceptor implements Interceptor {

    @Override
    public Response<?> intercept(InterceptorChain chain) {
        return chain.proceed(chain.request);
    }
}
