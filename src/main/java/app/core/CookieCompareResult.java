/*
 * Outcome labels for comparing two cookie sources, including invalid, empty and equal cases.
 */
package app.core;

public enum CookieCompareResult {
    INVALID,
    BOTH_EMPTY,
    ONLY_SYS_EMPTY,
    ONLY_TT_EMPTY,
    NOT_EQUAL,
    EQUAL
}
