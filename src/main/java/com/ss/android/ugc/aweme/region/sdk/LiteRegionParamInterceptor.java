package com.ss.android.ugc.aweme.region.sdk;

import app.core.Interceptor;

/**
 * The region SDK's interceptor on the app's API clients, registered with ApiClientFactory when
 * LiteRegionSdkSettings reports the SDK enabled (app.core.Interceptor declares no method).
 */
public final class LiteRegionParamInterceptor implements Interceptor {
}
