/*
 * A single-method interface that reports a count on demand.
 */
package app.core;

/**
 * Supplies a count; it is a boxed Integer, so callers must allow null.
 */
public interface PreloadCountProvider {
    Integer getCount();
}
