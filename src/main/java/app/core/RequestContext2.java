package app.core;

/**
 * Outcome kinds of a configuration request: each result holder is bound to one.
 */
public enum RequestContext2 {
    SUCCESS,
    GENERAL_ERROR,
    INVALID_SEQUENCE
}
