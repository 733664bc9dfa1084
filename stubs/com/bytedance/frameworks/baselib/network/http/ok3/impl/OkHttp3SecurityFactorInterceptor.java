// Stand-in for TTNet's OkHttp security-factor interceptor (it adds the request-signing headers of ByteDance's security
// SDK; neither is published): there is no signing SDK here, so requests go on unchanged.
package com.bytedance.frameworks.baselib.network.http.ok3.impl;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class OkHttp3SecurityFactorInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
