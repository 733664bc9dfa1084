/*
 * Callable returning the status string set by the last start; it is null before any start has run.
 */
package app.core;

import java.util.concurrent.Callable;

public final class SandboxStateCall<V> implements Callable {
    public static final SandboxStateCall INSTANCE = new SandboxStateCall();

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return NetworkSandboxInit.sandboxStatus;
    }
}
