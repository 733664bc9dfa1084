/*
 * A stateless singleton reached through INSTANCE; it declares no members.
 */
package app.core;

/**
 * The host's callback for the native network manager's sandbox calls.
 */
public final class SandboxNativeCallback {
    public static final SandboxNativeCallback INSTANCE = new SandboxNativeCallback();
}
