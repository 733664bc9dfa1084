// Stand-in for TTNet baselib's RequestVertifyInterceptor (the request-signature check that goes last in every
// TTNet Retrofit client): a member of the client's interceptor list; no TTNet engine runs it here.
package com.bytedance.frameworks.baselib.network.http.retrofit;

import app.core.Interceptor;

public final class RequestVertifyInterceptor implements Interceptor {
}
