/*
 * Two static AtomicLong timestamps shared across threads, each starting at 0.
 */
package app.core;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Uptimes (ms) at the start and end of the sandbox wiring in NetworkSandboxInit's static block; 0 until it ran.
 */
public final class SandboxInitTimes {
    public static final AtomicLong startUptime = new AtomicLong();
    public static final AtomicLong endUptime = new AtomicLong();
}
