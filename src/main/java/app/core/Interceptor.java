package app.core;

/**
 * An interceptor of the app's Retrofit clients (see ApiClientFactory, RetrofitClient.clientInterceptors).
 */
public interface Interceptor {
}
