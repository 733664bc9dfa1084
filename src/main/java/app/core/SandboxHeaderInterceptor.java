/*
 * Passes every request on unchanged: intercept forwards chain.request to proceed and returns the
 * response as is.
 */
package app.core;

/**
 * The sandbox's header interceptor in the sandbox interceptor chain.
 */
public final class SandboxHeaderInterceptor implements Interceptor {
    public static final SandboxHeaderInterceptor INSTANCE = new SandboxHeaderInterceptor();

    @Override
    public Response<?> intercept(InterceptorChain chain) {
        return chain.proceed(chain.request);
    }
}
