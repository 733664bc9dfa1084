package com.bytedance.pumbaa.hybrid.governance.network;

import X.NetworkResult;
import X.HttpRequest2;
import X.Interceptor;
import X.Chain;

public final class HybridTrafficColoringInterceptor implements Interceptor {

    @Override
    public final NetworkResult intercept(Chain chain) {
        HttpRequest2 request = chain.request;
        // The request is passed on unchanged, and a null request stays null.
        return chain.proceed(request == null ? null : request);
    }
}
