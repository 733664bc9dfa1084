/*
 * Two power modes, low power and high speed, in that ordinal order.
 */
package app.core;

public enum PowerMode {
    LOW_POWER,
    HIGH_SPEED;

    private PowerMode() {
    }
}
