/*
 * Two boolean queries: whether something is enabled and whether it is active.
 */
package app.core;

public interface StateChecker {
    boolean isEnabled();

    boolean isActive();
}
