/*
 * Holds one static flag, false when the class loads and shared by the whole process.
 */
package X;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Guards the once-per-process start-up registrations.
 */
public final class StartupRegistrationGuard {
    public static final AtomicBoolean started = new AtomicBoolean(false);
}
