package com.ss.android.ugc.aweme.minilite.network.impl.interceptor;

import app.core.Interceptor;

/**
 * Marks TTNet requests made before TTNet has finished its start (NetworkInitTask adds it to every TTNet Retrofit client).
 * A member of the client's interceptor list: nothing in this app runs app.core.Interceptor chains.
 */
public final class TTNetInitInterceptor implements Interceptor {
}
