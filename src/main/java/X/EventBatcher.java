/*
 * Accepts tasks to run; which thread runs them, and when, is left to the implementation.
 */
package X;

/**
 * Runs the hybrid SDK's tracking work off the caller's path.
 */
public interface EventBatcher {
    void post(Runnable task);
}
