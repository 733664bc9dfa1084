// Stand-in for TTNet's SsInterceptor (the first interceptor of every TTNet Retrofit client, which fills in the
// TTNet request info): a member of the client's interceptor list; no TTNet engine runs it here.
package com.bytedance.ttnet.retrofit;

import app.core.Interceptor;

public final class SsInterceptor implements Interceptor {
}
