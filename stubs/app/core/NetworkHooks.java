// Stand-in for the TTP sandbox SDK's network hook slot: the hook the host installs for the network layer.
package app.core;

public final class NetworkHooks {
    public static volatile SandboxHook sandboxHook;
}
