// Stand-in for the TTP sandbox SDK's interceptor configuration: the request listener the host sets and the request
// checker the SDK hands to the network stacks (none here: no sandbox rules are loaded, every request passes).
package app.core;

public final class SandboxInterceptorConfig {
    private static final SandboxInterceptorConfig INSTANCE = new SandboxInterceptorConfig();
    public volatile SandboxRequestListener listener;
    public volatile FilterBase handler;

    public static SandboxInterceptorConfig getInstance() {
        return INSTANCE;
    }
}
