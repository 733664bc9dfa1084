/*
 * Enumerates four availability states: unknown, not available, available and fake.
 */
package app.core;

public enum AvailabilityState {
    UNKNOWN,
    NOT_AVAILABLE,
    AVAILABLE,
    FAKE
}
