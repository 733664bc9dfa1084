/*
 * Notified with whether focus is held and whether ducking is allowed.
 */
package app.core;

public interface FocusListener {
    void onFocusChanged(boolean focused, boolean canDuck);
}
