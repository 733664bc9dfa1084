/*
 * Static state for a checked-then-locked set-up: callers read initialized, and only when it is
 * false do they take lock and check again before binding.
 */
package app.core;

/**
 * Guards the one-time binding of the BPEA lazy init in SandboxServiceImpl.bindBpeaLazyInit; initialized is volatile
 * for the unlocked first check.
 */
public final class BpeaInitState {
    public static volatile boolean initialized = false;
    public static final Object lock = new Object();
}
