/*
 * Builds its single executor once, at class initialisation, and the private constructor prevents
 * instances of the holder.
 */
package app.core;

import java.util.concurrent.ExecutorService;

/**
 * The one thread the default preload task scheduler runs on.
 */
public final class SchedulerHolder {
    public static final ExecutorService INSTANCE = ViewUtils.newSingleFixedExecutor();

    private SchedulerHolder() {
    }
}
