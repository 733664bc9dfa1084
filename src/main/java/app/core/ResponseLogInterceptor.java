package app.core;

/**
 * A response interceptor NetworkRequestConfig gives each mini client (ResponseInterceptor declares no member,
 * so nothing here is called on a response).
 */
public final class ResponseLogInterceptor implements ResponseInterceptor {
}
