/*
 * Preload lifecycle hook that ignores its tag and does nothing.
 */
package app.core;

public final class NoOpTaskA implements PreloadLifecycleHook {
    public NoOpTaskA(String tag) { }

    @Override
    public final void execute() {
        // no-op
    }
}
