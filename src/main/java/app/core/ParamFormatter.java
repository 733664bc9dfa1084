/*
 * Non-null values pass through untouched, so "abc" returns "abc"; only null is replaced.
 */
package app.core;

/**
 * Makes an event parameter value safe to send: a missing value is sent as "".
 */
public final class ParamFormatter {
    public static final ParamFormatter INSTANCE = new ParamFormatter();

    public final String format(String value) {
        return value == null ? "" : value;
    }
}
