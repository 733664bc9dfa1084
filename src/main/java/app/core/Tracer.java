/*
 * The flag is volatile, so a change made on one thread is seen by the next isTracing call on any
 * other thread.
 */
package app.core;

/**
 * The image pipeline's systrace switch; sections are traced only when it is on.
 */
public final class Tracer {
    public static volatile boolean tracing;

    private Tracer() {
    }

    public static boolean isTracing() {
        return tracing;
    }
}
