/*
 * Returned as Object, so a caller must cast the unwrapped runnable before using it.
 */
package app.core;

/**
 * A runnable queued in place of another; getUnwrappedRunnable gives back the one it stands for.
 */
public interface WrappedRunnable {
    Object getUnwrappedRunnable();
}
