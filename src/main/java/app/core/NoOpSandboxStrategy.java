package app.core;

/**
 * The strategy installed while the sandbox switch is off: the SDK leaves requests alone.
 */
public final class NoOpSandboxStrategy implements SandboxStrategy {
}
