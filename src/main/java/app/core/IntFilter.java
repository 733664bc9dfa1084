/*
 * A predicate on a primitive int, so the value is never boxed.
 */
package app.core;

public interface IntFilter {
    boolean accept(int value);
}
