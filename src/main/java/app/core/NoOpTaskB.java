/*
 * Preload lifecycle hook that ignores its tag and does nothing.
 */
package app.core;

public final class NoOpTaskB implements PreloadLifecycleHook {
    public NoOpTaskB(String tag) { }

    @Override
    public final void execute() {
        // no-op
    }
}
