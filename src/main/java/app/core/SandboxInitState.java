/*
 * Once-only flag and lock object for registering the sandbox service provider.
 */
package app.core;

public final class SandboxInitState {
    public static volatile boolean initialized = false;
    public static final SandboxInitState LOCK = new SandboxInitState();
}
