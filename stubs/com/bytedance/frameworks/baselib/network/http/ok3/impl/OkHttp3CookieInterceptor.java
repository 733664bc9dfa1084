// Stand-in for TTNet's OkHttp cookie interceptor (TTNet is not published): sends the cookies of the process-wide
// java.net.CookieHandler (CookieInitializer installs it) with each request and stores the response's Set-Cookie.
package com.bytedance.frameworks.baselib.network.http.ok3.impl;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttp3CookieInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        CookieHandler handler = CookieHandler.getDefault();
        if (handler == null) {
            return chain.proceed(request);
        }
        URI uri = request.url().uri();
        if (request.header("Cookie") == null) {
            Map<String, List<String>> cookies = handler.get(uri, Collections.<String, List<String>>emptyMap());
            List<String> values = cookies.get("Cookie");
            if (values != null && !values.isEmpty()) {
                request = request.newBuilder().header("Cookie", String.join("; ", values)).build();
            }
        }
        Response response = chain.proceed(request);
        List<String> setCookies = response.headers("Set-Cookie");
        if (!setCookies.isEmpty()) {
            handler.put(uri, Collections.singletonMap("Set-Cookie", setCookies));
        }
        return response;
    }
}
