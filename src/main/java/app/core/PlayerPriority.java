/*
 * Four priority levels; declaration order from LOW to CRITICAL fixes their ordinals and their
 * compareTo order.
 */
package app.core;

public enum PlayerPriority {
    LOW,
    NORMAL,
    HIGH,
    CRITICAL
}
