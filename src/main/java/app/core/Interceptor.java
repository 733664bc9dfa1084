/*
 * One method for each interceptor: it takes the call's InterceptorChain and returns a Response of
 * any body type.
 */
package app.core;

/**
 * An interceptor of the app's Retrofit clients (see ApiClientFactory, RetrofitClient.clientInterceptors): it gets
 * each call's chain, may change the request, hands it on with chain.proceed and answers the response.
 */
public interface Interceptor {
    Response<?> intercept(InterceptorChain chain);
}
