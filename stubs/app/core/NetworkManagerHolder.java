// Stand-in for the TTP sandbox SDK's network manager slot (MANAGER): whether the sandbox is on, and the SDK's rule check
// of a data-flow request. The SDK's rules engine is not in this build: the sandbox is on when the sandbox start worked
// out ENABLE (NetworkSandboxInit.sandboxStatus, the state the host hands the native manager), and no rule is loaded, so
// the check finds no config for any request.
package app.core;

public final class NetworkManagerHolder {
    public static final NetworkManagerHolder MANAGER = new NetworkManagerHolder();

    public boolean isSandboxEnabled() {
        return "ENABLE".equals(NetworkSandboxInit.sandboxStatus);
    }

    public Config checkRequest(DataFlowRequest request) {
        return null;
    }
}
