/*
 * A stateless singleton exposed as INSTANCE, with no members.
 */
package app.core;

/**
 * The host's sandbox hook for the network layer (installed in NetworkHooks).
 */
public final class SandboxHook {
    public static final SandboxHook INSTANCE = new SandboxHook();
}
