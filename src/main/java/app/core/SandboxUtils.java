/*
 * Readiness comes only from NetworkSandboxInit.sandboxStatus: any non-null status, whatever its
 * value, counts as ready.
 */
package app.core;

/**
 * Whether the sandbox has been started once (NetworkSandboxInit.start has worked out a status); until then the
 * sandbox service starts it through a SandboxInitTask.
 */
public final class SandboxUtils {
    public static boolean isSandboxReady() {
        return NetworkSandboxInit.sandboxStatus != null;
    }
}
