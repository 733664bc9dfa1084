package app.core;

/**
 * The sandbox's header interceptor in the sandbox interceptor chain.
 */
public final class SandboxHeaderInterceptor implements Interceptor {
    public static final SandboxHeaderInterceptor INSTANCE = new SandboxHeaderInterceptor();
}
