/*
 * A single mutable flag, false until it is set.
 */
package X;

/**
 * JSB monitor part of the monitor configuration.
 */
public final class JsbMonitorConfig {
    public boolean enabled;
}
