// Stand-in for the first network interceptor of TTNet's OkHttp client (TTNet is not published; ClientHolder adds it
// before the cookie and security interceptors): nothing of its work is known, so requests go on unchanged.
package app.core;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ClientNetworkInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
