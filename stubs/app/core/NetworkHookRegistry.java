// Stand-in for the network layer's hook registry of the TTP sandbox SDK: the request and response hooks installed.
package app.core;

public final class NetworkHookRegistry {
    public static volatile Object requestHook;
    public static volatile Object responseHook;
}
