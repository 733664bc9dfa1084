/*
 * Three outcome kinds; RequestSuccessResult is the holder bound to SUCCESS.
 */
package app.core;

/**
 * Outcome kinds of a configuration request: each result holder is bound to one.
 */
public enum RequestOutcome {
    SUCCESS,
    GENERAL_ERROR,
    INVALID_SEQUENCE
}
