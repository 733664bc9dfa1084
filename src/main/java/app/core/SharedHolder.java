/*
 * Single static mutable slot for a SplitInstallComponent, shared process-wide and null until
 * assigned.
 */
package app.core;

public final class SharedHolder {
    public static SplitInstallComponent instance;
}
