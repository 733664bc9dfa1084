/*
 * Holds one volatile flag for reads across threads; the private constructor keeps other classes
 * from creating instances.
 */
package app.core;

/**
 * The player's hardware-decode state as last set up for a TT engine config (SimPlayerConfigImpl.LCC).
 */
public final class HardwareDecodeState {
    public static volatile boolean hwDecodeEnabled;

    private HardwareDecodeState() {
    }
}
