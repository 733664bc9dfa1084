/*
 * Keeps one process-wide list of extra interceptors, filled with the path switch and timeout
 * interceptors when the class loads. getInterceptors returns the live list, not a copy.
 */
package com.ss.android.ugc.aweme.net.impl;

import app.core.Interceptor;

import com.ss.android.ugc.aweme.net.switchpath.SwitchPathInterceptor;
import com.ss.android.ugc.aweme.net.timeout.TTnetTimeoutInterceptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's extra TTNet interceptors: NetworkInitTask adds those registered here to the TTNet init interceptor list.
 * The path switch comes first and the timeout one after it (TTnetTimeoutInterceptor lists /lite/v2/feed/fyp/ "because
 * SwitchPathInterceptor can reroute /aweme/v1/feed/ to it"); GUESS: no file of the first commit names the list.
 */
public final class InterceptorProviderImpl {
    private static final InterceptorProviderImpl instance = new InterceptorProviderImpl();

    /**
     * Copy-on-write, so adds may happen while another thread iterates; each add copies the array,
     * and iterators see a snapshot.
     */
    public final List<Interceptor> interceptors = new CopyOnWriteArrayList<>();

    /**
     * The constructor is public, so a second instance would get its own separate list.
     */
    public InterceptorProviderImpl() {
        interceptors.add(new SwitchPathInterceptor());
        interceptors.add(new TTnetTimeoutInterceptor());
    }

    public static InterceptorProviderImpl getInstance() {
        return instance;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }
}
