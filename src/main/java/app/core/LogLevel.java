/*
 * Three severity levels, ordered by ordinal from IGNORE to ERROR.
 */
package app.core;

public enum LogLevel {
    IGNORE, WARNING, ERROR
}
