/*
 * Holds the success result code, whose value is zero.
 */
package app.core;

public final class ResultCodes {
    public static final int OK = 0;
}
