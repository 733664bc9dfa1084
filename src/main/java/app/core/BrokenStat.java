/*
 * Stat keys ending in MAX; the constructor discards each int, which equals the ordinal.
 */
package app.core;

public enum BrokenStat {
    BROKEN_COUNT(0), EXPIRE_TIME(1), BROKEN_REASONS(2), DETECT_ERRORS(3), MAX(4);

    BrokenStat(int value) {
    }
}
