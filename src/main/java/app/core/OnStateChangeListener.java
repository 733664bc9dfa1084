/*
 * Callback contract told with a flag when a state turns on or off.
 */
package app.core;

public interface OnStateChangeListener {
    void onStateOn(boolean enabled);

    void onStateOff(boolean enabled);
}
