/*
 * A one-constant enum. AUTO_SOTL is the only value it can hold.
 */
package X;

/**
 * A step of the new-user journey that can be switched on for a user.
 */
public enum JourneyStep {
    AUTO_SOTL
}
