/*
 * Exposes one shared listener object through INSTANCE; the class declares no other members.
 */
package app.core;

/**
 * The host's listener for the requests the sandbox SDK checks.
 */
public final class SandboxRequestListener {
    public static final SandboxRequestListener INSTANCE = new SandboxRequestListener();
}
