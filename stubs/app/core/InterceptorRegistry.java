// Stand-in for the TTP sandbox SDK's interceptor registry: the interceptor chain the host installs for the SDK.
package app.core;

public final class InterceptorRegistry {
    public static volatile ImmutableInterceptorList chain;
}
