/*
 * Mutable holder for a single boolean enabled flag.
 */
package app.core;

public final class ToggleState {
    public boolean enabled;
}
