/*
 * A stateless singleton reached through INSTANCE; it declares no members.
 */
package app.core;

/**
 * The host's callback for the sandbox SDK's events.
 */
public final class SandboxEventCallback {
    public static final SandboxEventCallback INSTANCE = new SandboxEventCallback();
}
