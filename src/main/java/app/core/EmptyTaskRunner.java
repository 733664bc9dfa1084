/*
 * Shared no-op DeferredTask whose call does nothing at all.
 */
package app.core;

public final class EmptyTaskRunner implements DeferredTask {
    public static final EmptyTaskRunner INSTANCE = new EmptyTaskRunner();

    @Override
    public final void call() {
    }
}
