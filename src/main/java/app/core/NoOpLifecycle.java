/*
 * LogEncryptConfig whose start and stop do nothing and which always reports itself disabled; it
 * only stores the AppInitTask it is given.
 */
package app.core;

public final class NoOpLifecycle implements LogEncryptConfig {
    public final InitTaskBase delegate;

    public NoOpLifecycle(AppInitTask appInitTask) {
        this.delegate = appInitTask;
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void start() {
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
