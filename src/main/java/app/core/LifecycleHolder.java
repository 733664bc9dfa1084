/*
 * Creates one shared ForegroundMonitor when the class is first loaded.
 */
package app.core;

public final class LifecycleHolder {
    public static final ForegroundMonitor monitor = new ForegroundMonitor();
}
