package app.core;

import java.util.List;

/**
 * A Retrofit client built by ApiClientFactory: interceptors are the app-wide ones, clientInterceptors the list this
 * client runs its calls through.
 */
public final class RetrofitClient {
    public static volatile List<Interceptor> interceptors;
    public List<Interceptor> clientInterceptors;
}
