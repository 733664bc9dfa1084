/*
 * Exposes one shared callback object through INSTANCE; the class declares no other members.
 */
package app.core;

/**
 * The host's callback for the sandbox SDK's start result.
 */
public final class SandboxStartCallback {
    public static final SandboxStartCallback INSTANCE = new SandboxStartCallback();
}
