package com.ss.android.ugc.aweme.minilite.network.impl.interceptor;

import app.core.Interceptor;

/**
 * The TNC (server-pushed network config) interceptor NetworkInitTask adds to every TTNet Retrofit client.
 * A member of the client's interceptor list: nothing in this app runs app.core.Interceptor chains.
 */
public final class TTNetTncInterceptor implements Interceptor {
}
