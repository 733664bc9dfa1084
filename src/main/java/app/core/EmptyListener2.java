/*
 * Monitor whose start override has an empty body, so starting does nothing.
 */
package app.core;

public final class EmptyListener2 extends NoOpMonitor {
    @Override // app.core.NoOpMonitor
    public final void start() {
    }
}
