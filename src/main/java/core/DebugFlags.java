/*
 * A single global switch; volatile makes a write on one thread visible to readers on other
 * threads.
 */
package core;

/**
 * Whether the player kit's debug paths run. Off unless a debug build turns it on.
 */
public final class DebugFlags {
    public static volatile boolean enabled;
}
