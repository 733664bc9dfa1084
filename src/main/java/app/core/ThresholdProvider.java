/*
 * The threshold is a boxed Integer, so an implementation may return null and callers must check
 * for it.
 */
package app.core;

public interface ThresholdProvider {
    Integer getThreshold();
}
