/*
 * A startup step that only triggers the warm-up routine.
 */
package app.core;

public final class StartupTask implements Startable4 {
    @Override
    public final void start() {
        Warmup.warmUp();
    }
}
