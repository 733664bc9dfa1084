/*
 * Lifecycle hook whose execute step does nothing, shared as one instance.
 */
package app.core;

public final class EmptyLifecycleHook implements PreloadLifecycleHook {
    public static final EmptyLifecycleHook INSTANCE = new EmptyLifecycleHook();

    @Override
    public void execute() {
    }
}
