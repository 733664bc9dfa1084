package com.ss.android.ugc.aweme.net.impl;

import app.core.Interceptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's extra TTNet interceptors: NetworkInitTask adds those registered here to the TTNet init interceptor list.
 */
public final class InterceptorProviderImpl {
    private static final InterceptorProviderImpl instance = new InterceptorProviderImpl();

    public final List<Interceptor> interceptors = new CopyOnWriteArrayList<>();

    public static InterceptorProviderImpl getInstance() {
        return instance;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }
}
