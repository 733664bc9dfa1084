/*
 * Passes each request through unchanged by handing chain.request straight to chain.proceed and
 * returning its response.
 */
package app.core;

/**
 * The sandbox's region interceptor in the sandbox interceptor chain (ahead of the header interceptor).
 */
public final class SandboxRegionInterceptor implements Interceptor {

    @Override
    public Response<?> intercept(InterceptorChain chain) {
        return chain.proceed(chain.request);
    }
}
