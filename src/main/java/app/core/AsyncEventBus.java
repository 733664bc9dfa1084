/*
 * A global flag read through isEnabled; it is volatile so a change on one thread is seen on
 * others.
 */
package app.core;

/**
 * Whether analytics events are handed over asynchronously. Off until something switches it on.
 */
public final class AsyncEventBus {
    public static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
