package com.ss.android.ugc.aweme.minilite.network.impl.interceptor;

import app.core.Interceptor;

/**
 * The URL transform interceptor NetworkInitTask puts first in the TTNet init interceptor list.
 * A member of the client's interceptor list: nothing in this app runs app.core.Interceptor chains.
 */
public final class UrlTransformInterceptorTTNet implements Interceptor {
}
