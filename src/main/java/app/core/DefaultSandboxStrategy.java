package app.core;

/**
 * The sandbox SDK's default strategy, installed while the sandbox switch is on.
 */
public final class DefaultSandboxStrategy implements SandboxStrategy {
}
