/*
 * Lets a database step be passed around as a value. Input and output are untyped, so each
 * implementer casts.
 */
package app.core;

/**
 * One step run against the event database: takes a cursor or database and returns its result.
 */
public interface SqlFunction {
    Object apply(Object input);
}
